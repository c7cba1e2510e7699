/*
 * Saves the state and credentials after a mobile registration and, when the status is "9990000",
 * opens NickNameActivity with the returned user_id and a password. Otherwise it shows the server's
 * message. The flow is the same as RegMailCallback, but the user id comes from the "phoneNum"
 * intent extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.user.NickNameActivity;
import com.ixlevo.tingshuo.ui.user.RegMobilePwdActivity;

public class RegMobileCallback implements ResultCallback {
    final RegMobilePwdActivity activity;

    public RegMobileCallback(final RegMobilePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoginStateUtil.save(activity, TSApplaction.loginState);
        //保存用户名和密码
        SharedPreferences mySharePreferences = activity.getSharedPreferences(
                "login_success", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // The saved user id is the "phoneNum" extra from the intent that started this activity,
        // not a field typed on this screen. It is null if that extra was not supplied.
        editor.putString("userid",
                activity.getIntent().getStringExtra("phoneNum"));
        // The stored password comes from repeatPwdEdt, while the password passed to
        // NickNameActivity is read from pwdEdt.
        editor.putString("userpsw",
                activity.repeatPwdEdt.getText().toString().trim());
        editor.commit();

        final RegisterReturn registerReturn = (RegisterReturn) result;
        // Every write above has already been committed before this check, whatever the status.
        if (registerReturn.getStatus().equals("9990000")) {
            final String userId = registerReturn.getUser_id();
            final Intent intent = new Intent(activity, NickNameActivity.class);
            intent.putExtra("user_id", userId);
            intent.putExtra("password", activity.pwdEdt.getText().toString().trim());
            activity.startActivityNoAnimal(intent);
            // Finishing removes the password screen from the back stack once the next step has
            // been opened.
            activity.finish();
        } else {
            ToastUtil.makeText(activity, registerReturn.getResMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
