package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * Runs the sign-in screen's work on the main thread: 1 signs in with QQ and 2 with Weibo (the
 * platform's uid and token in activity.map), 1002 tells that the platform refused, 1003 that the
 * chat sign-in failed.
 */
public class LoginHandler extends Handler {
    final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.login(activity.map, LoginActivity.TYPE_QQ_LOGIN);
                break;
            case 2:
                activity.login(activity.map, LoginActivity.TYPE_WEIBO_LOGIN);
                break;
            case 1002:
                ToastUtil.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                break;
            case 1003:
                ToastUtil.makeText(activity, "登陆聊天服务器失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
