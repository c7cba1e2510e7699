package unnamed;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * Checks the chat session once the main screen is up: when the signed-in user's chat session has
 * dropped it reconnects in the background.
 */
public class StartupChecker extends Thread {
	/**
	 * The activity is not kept; run reads only the current user and the account session.
	 */
	public StartupChecker(MainActivity activity) {
	}

	@Override
	public void run() {
		// Nothing is done when no one is signed in or the session is still connected.
		if (TSApplaction.currentUser != null && !AccountManager.getInstance().isConnected()) {
			AccountManager.getInstance().refresh();
		}
	}
}
