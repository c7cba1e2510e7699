/*
 * Wraps an AuthActivity so that the static AuthActivity.a can be handed out as a Runnable with it.
 */
package unnamed;

import com.alipay.sdk.auth.AuthActivity;

public class AuthActivityRunner implements Runnable {
	final AuthActivity activity;

	public AuthActivityRunner(AuthActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		AuthActivity.a(this.activity);
	}
}
