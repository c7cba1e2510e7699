package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * Reply to signing in: keeps the user and the sign-in for the next start (the account and password,
 * or the platform's uid and token), signs in to the chat and opens the main screen. A refusal shows
 * the server's message.
 */
public class LoginResultCallback implements ResultCallback {
    final LoginActivity activity;
    private final int loginType;

    public LoginResultCallback(LoginActivity activity, int loginType) {
        this.activity = activity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(Object result) {
        User user = (User) result;
        TSApplaction.currentUser = user;
        LoginStateUtil.save(activity, loginType);
        SharedPreferences preferences = activity.getSharedPreferences(LoginActivity.SHAREDPREFERENCES_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (loginType == LoginActivity.TYPE_OTHER) {
            editor.putString(LoginActivity.USER_ID, String.valueOf(activity.map.get("account")));
            editor.putString(LoginActivity.USER_PSW, String.valueOf(activity.map.get("password")));
        } else {
            editor.putString(LoginActivity.USER_ID, String.valueOf(activity.map.get("uid")));
            editor.putString(LoginActivity.USER_PSW, String.valueOf(activity.map.get("access_token")));
        }
        editor.putBoolean(LoginActivity.FIRST_STATE, true);
        editor.commit();
        activity.loginEMChat(user);
        activity.startActivityNoAnimal(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
