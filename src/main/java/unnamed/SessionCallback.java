package unnamed;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.SplashActivitiy;

/**
 * Reply to the splash screen's sign-in with the saved account (/sessions): the user is kept, the
 * chat signs in and the main screen opens; a refusal opens the sign-in screen.
 */
public class SessionCallback implements ResultCallback {
	final SplashActivitiy activity;

	public SessionCallback(SplashActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		User user = (User) result;
		// The user is stored as current before the chat sign-in and the switch to the main screen
		// (1003).
		TSApplaction.currentUser = user;
		activity.loginHuanxin(user);
		SplashActivitiy.getHandler(activity).sendEmptyMessage(1003);
	}

	@Override
	public void onFailure(String message) {
		// 1002 sends the splash handler to the sign-in screen.
		SplashActivitiy.getHandler(activity).sendEmptyMessage(1002);
	}
}
