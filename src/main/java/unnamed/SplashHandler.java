package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.SplashActivitiy;

/**
 * Leaves the splash screen when its wait is over: 1001 opens the guide (first start), 1002 the
 * sign-in screen, 1003 the main screen.
 */
public class SplashHandler extends Handler {
	final SplashActivitiy activity;

	public SplashHandler(SplashActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other codes are ignored.
		switch (msg.what) {
		case 1001:
			SplashActivitiy.launchGuideActivity(activity);
			break;
		case 1002:
			SplashActivitiy.launchLoginActivity(activity);
			break;
		case 1003:
			SplashActivitiy.launchMainActivity(activity);
			break;
		}
	}
}
