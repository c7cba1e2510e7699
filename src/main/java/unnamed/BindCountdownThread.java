package unnamed;

import com.ixlevo.tingshuo.ui.other.BindMobileActivity;

/**
 * Counts the captcha's seconds down, one tick a second, while the bind screen waits for it.
 */
public class BindCountdownThread extends Thread {
	final BindMobileActivity activity;

	public BindCountdownThread(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stops when the time runs out or the screen clears flag; each tick asks the handler to
		// redraw.
		while (activity.flag && activity.time > 0) {
			activity.handler.sendEmptyMessage(0);
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			// Counted down after the sleep, so the first message shows the full time.
			--activity.time;
		}
		// A last message lets the handler see the end and reset the button. An interrupt returns
		// without it.
		activity.handler.sendEmptyMessage(0);
	}
}
