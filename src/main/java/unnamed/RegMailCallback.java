/*
 * Saves the state and credentials after an email registration. It then sends the user on to
 * NickNameActivity with the new user_id and the password when the status is "9990000", and
 * otherwise shows the returned message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.RegisterReturn;
import com.ixlevo.tingshuo.ui.user.NickNameActivity;
import com.ixlevo.tingshuo.ui.user.RegMailActivity;

public class RegMailCallback implements ResultCallback {
    final RegMailActivity activity;

    public RegMailCallback(final RegMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The login state and the credentials are saved before the status is checked, so they are
        // written even when the status is not "9990000".
        LoginStateUtil.save(activity, TSApplaction.loginState);
        //保存用户名和密码
        SharedPreferences mySharePreferences = activity
                .getSharedPreferences("login_success", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharePreferences.edit();
        // Both values are trimmed, so leading or trailing spaces typed into the fields are not
        // stored.
        editor.putString("userid", activity.emailAccount.getText().toString().trim());
        editor.putString("userpsw", activity.repeatPwd.getText().toString().trim());
        // commit() writes to disk synchronously on the calling thread and returns only after the
        // write.
        editor.commit();
        final RegisterReturn registerReturn = (RegisterReturn) result;
        if (registerReturn.getStatus().equals("9990000")) {
            //注册成功会返回一个user_id
            final String userId = registerReturn.getUser_id();
            final Intent intent = new Intent(activity, NickNameActivity.class);
            intent.putExtra("user_id", userId);
            // The password passed on is read from the repeat field, the same value saved under
            // "userpsw".
            intent.putExtra("password", activity.repeatPwd.getText().toString().trim());
            activity.startActivityNoAnimal(intent);
            activity.finish();
        } else {
            // The server's resMsg is shown as is, and the activity stays open so the user can try
            // again.
            ToastUtil.makeText(activity, registerReturn.getResMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
