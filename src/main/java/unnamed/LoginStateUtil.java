package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Saves the login type for the next start; screens report their pause and resume here.
 */
public class LoginStateUtil {
	/** The screen in front, null while none is. */
	static Activity front;

	/** Stores the login type where the splash screen reads it when it signs in again. */
	public static void save(Context context, int loginType) {
		context.getSharedPreferences("login_success", Context.MODE_PRIVATE).edit()
				.putInt("login_type", loginType).commit();
	}

	public static void activityResumed(Activity activity) {
		front = activity;
	}

	public static void activityPaused(Activity activity) {
		if (front == activity)
			front = null;
	}
}
