/*
 * Redraws the chat through refresh when run, unless the activity is already finishing.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

class PrivateChatRefreshTask implements Runnable {
	final PrivateChatActivity activity;

	PrivateChatRefreshTask(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing())
			activity.refresh();
	}
}
