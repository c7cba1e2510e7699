/*
 * Posted to the UI thread by PrivateChatGroupListener.logEvent. When the named group is the chat
 * now open, it toasts that the creator removed the user and closes the chat screens.
 */
package unnamed;

import android.widget.Toast;

import com.easemob.chatuidemo.activity.GroupDetailsActivity;

class GroupRemovedByCreatorRunnable implements Runnable {
	final PrivateChatGroupListener owner;
	private final String username;

	GroupRemovedByCreatorRunnable(PrivateChatGroupListener owner, String username) {
		this.owner = owner;
		this.username = username;
	}

	@Override
	public void run() {
		// Events naming any other group leave the screen alone.
		if (owner.activity.toChatUsername.equals(username)) {
			ToastUtil.makeText(owner.activity, "你被群创建者从此群中移除", Toast.LENGTH_LONG).show();
			// Skipped when a is null.
			if (GroupDetailsActivity.a != null)
				GroupDetailsActivity.a.finish();
			owner.activity.finish();
		}
	}
}
