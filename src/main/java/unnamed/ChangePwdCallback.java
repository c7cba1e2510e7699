package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.ChangePwdActivity;
import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * Reply to changing the password: the saved sign-in of an own account takes the new password, so
 * the next start signs in with it.
 */
public class ChangePwdCallback implements ResultCallback {
    final ChangePwdActivity activity;

    public ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        SharedPreferences preferences = activity.getSharedPreferences(LoginActivity.SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE);
        // Only the TYPE_OTHER login stores a password; 0 counts as unset.
        if (preferences.getInt(LoginActivity.LOGIN_TYPE, 0) == LoginActivity.TYPE_OTHER) {
            // Read again from the field, trimmed, at the moment of success.
            String newPwd = ((EditText) activity.findViewById(R.id.new_pwd)).getText().toString().trim();
            preferences.edit().putString(LoginActivity.USER_PSW, newPwd).commit();
        }
        ToastUtil.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
