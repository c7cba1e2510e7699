package unnamed;

import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * The main screen's ear on the chat connection: a (re)connection shows the unread count again,
 * losing the session to another device is told to the user.
 */
public class AccountListener implements EMChatCallback {
	final MainActivity activity;

	public AccountListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		// Message 1 makes the main screen show the unread count again.
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(int errorCode, String message) {
		// Errors are only logged.
		AppLogger.e("AccountListener", "chat error " + errorCode + ": " + message);
	}

	@Override
	public void onDisconnected(int errorCode, String message) {
		// 1: signed in elsewhere (conflict)
		if (errorCode == 1) {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
