package unnamed;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.photo.MyPhotoWallActivity;

/**
 * Waits, while the wall screen is open, for the picked photo's upload to be published, then
 * reloads the wall on the main thread.
 */
public class UpdateWallRunnable implements Runnable {
	final MyPhotoWallActivity activity;

	public UpdateWallRunnable(MyPhotoWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The flag is cleared first so an earlier publish does not count, and cleared again
		// afterwards so the next wait starts fresh.
		TSApplaction.publishSucceeded = false;
		while (!TSApplaction.publishSucceeded) {
			// Polls every 500 ms. It stops without reloading once the screen is finishing or the
			// thread is interrupted.
			if (activity.isFinishing())
				return;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
		TSApplaction.publishSucceeded = false;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// initData updates views, so it runs on the UI thread.
				activity.initData(1);
			}
		});
	}
}
