package unnamed;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.ChatMonitorReturn;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.SplashActivitiy;
import com.ixlevo.tingshuo.ui.user.LoginActivity;

/**
 * Reply to reporting a failed chat sign-in (/chats/monitor): it carries the user's chat account.
 * When that differs from the one that failed, the signed-in user takes it and the chat sign-in is
 * tried again; otherwise the sign-in screen tells that the chat sign-in failed.
 */
public class ChatMonitorCallback implements ResultCallback {
    final LoginActivity activity;
    final SplashActivitiy splash;

    /**
     * The error type is not used.
     */
    public ChatMonitorCallback(LoginActivity activity, int errorType) {
        this.activity = activity;
        this.splash = null;
    }

    /**
     * With the splash screen, a failure shows nothing, since onFailure acts only for the sign-in
     * screen.
     */
    public ChatMonitorCallback(SplashActivitiy splash, int errorType) {
        this.activity = null;
        this.splash = splash;
    }

    @Override
    public void onSuccess(Object result) {
        ChatMonitorReturn reply = (ChatMonitorReturn) result;
        User user = TSApplaction.currentUser;
        // It retries only when the reply holds a complete account that differs from the user's.
        // Otherwise signing in with the same account would fail the same way again.
        if (user != null && reply.getHuanxin_username() != null && reply.getHuanxin_psw() != null
                && !(reply.getHuanxin_username().equals(user.getHuanxin_username())
                        && reply.getHuanxin_psw().equals(user.getHuanxin_psw()))) {
            // The current user object is changed in place before the retry, so the retry signs in
            // with the new account.
            user.setHuanxin_username(reply.getHuanxin_username());
            user.setHuanxin_psw(reply.getHuanxin_psw());
            if (activity != null)
                activity.loginEMChat(user);
            else
                splash.loginHuanxin(user);
        } else {
            // Also reached when no user is signed in or the reply lacks a name or password.
            onFailure(reply.getResMsg());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (activity != null)
            activity.handler.sendEmptyMessage(1003);
    }
}
