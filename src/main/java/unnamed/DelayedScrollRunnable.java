package unnamed;

import com.ixlevo.tingshuo.ui.active.SignedActivity;

/**
 * Scrolls the sign-in page to its top.
 */
public class DelayedScrollRunnable implements Runnable {
	final SignedActivity activity;

	public DelayedScrollRunnable(SignedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
