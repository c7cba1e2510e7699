/*
 * Routes EventLoggerAdapter callbacks to the chat screen. logEvent posts
 * GroupRemovedByCreatorRunnable and logError posts GroupDisbandedRunnable, each matching on name;
 * value is ignored.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

public class PrivateChatGroupListener extends EventLoggerAdapter {
	final PrivateChatActivity activity;

	public PrivateChatGroupListener(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void logEvent(String name, String value) {
		// runOnUiThread is used because the runnable shows a toast and finishes activities.
		activity.runOnUiThread(new GroupRemovedByCreatorRunnable(this, name));
	}

	@Override
	public void logError(String name, String value) {
		activity.runOnUiThread(new GroupDisbandedRunnable(this, name));
	}
}
