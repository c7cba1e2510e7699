package unnamed;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

/**
 * Shows a sent message's new state (sent, failed, upload progress) on the chat screen.
 */
public class PrivateChatSendCallback implements EMChatCallback {
	final PrivateChatActivity activity;

	public PrivateChatSendCallback(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		// Every event, progress included, only triggers a redraw, posted to the UI thread because
		// views may be touched only there.
		activity.runOnUiThread(new PrivateChatRefreshTask(activity));
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.runOnUiThread(new PrivateChatRefreshTask(activity));
	}

	@Override
	public void onProgress(int progress, String status) {
		activity.runOnUiThread(new PrivateChatRefreshTask(activity));
	}
}
