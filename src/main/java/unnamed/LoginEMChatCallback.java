package unnamed;

import android.util.Log;

import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * How the chat sign-in after signing in went; a failure is reported to the server
 * (/chats/monitor), whose reply may bring the chat account to try again with.
 */
public class LoginEMChatCallback implements EMChatCallback {
    final LoginActivity activity;

    public LoginEMChatCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        Log.d("main", "登陆聊天服务器成功！");
    }

    @Override
    public void onError(int errorCode, String message) {
        Log.d("main", "登陆聊天服务器失败！" + message);
        activity.notificationLoginState(errorCode);
    }
}
