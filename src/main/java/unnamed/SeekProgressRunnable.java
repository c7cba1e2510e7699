package unnamed;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * Ticks the play screen's position display once a second until the screen is gone.
 */
public class SeekProgressRunnable implements Runnable {
	final PlayActivity activity;

	public SeekProgressRunnable(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Returns without reposting once the player is gone or the screen is destroyed, which ends
		// the loop.
		if (activity.mPlayer == null || activity.isDestroyed())
			return;
		activity.mSeekHandle.sendEmptyMessage(0);
		// Reposts itself every second.
		activity.mSeekHandle.postDelayed(this, 1000);
	}
}
