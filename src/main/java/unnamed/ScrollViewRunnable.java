package unnamed;

import com.ixlevo.tingshuo.ui.active.SignedActivity;

/**
 * Posted when the sign-in screen is built: waits for the new rows to be laid out before the page
 * goes back to its top.
 */
public class ScrollViewRunnable implements Runnable {
	final SignedActivity activity;

	public ScrollViewRunnable(SignedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A further 100 ms delay gives the layout time before mScrollToTop runs.
		activity.myHandler.postDelayed(activity.mScrollToTop, 100);
	}
}
