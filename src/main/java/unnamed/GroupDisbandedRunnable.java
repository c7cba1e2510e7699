/*
 * Posted to the UI thread by PrivateChatGroupListener.logError. When the named group is the chat
 * now open, it toasts that the creator disbanded the group and closes the chat screens.
 */
package unnamed;

import android.widget.Toast;

import com.easemob.chatuidemo.activity.GroupDetailsActivity;

class GroupDisbandedRunnable implements Runnable {
	final PrivateChatGroupListener owner;
	private final String username;

	GroupDisbandedRunnable(PrivateChatGroupListener owner, String username) {
		this.owner = owner;
		this.username = username;
	}

	@Override
	public void run() {
		// Events for any other group are ignored.
		if (owner.activity.toChatUsername.equals(username)) {
			ToastUtil.makeText(owner.activity, "当前群聊已被群创建者解散", Toast.LENGTH_LONG).show();
			// Skipped when a is null.
			if (GroupDetailsActivity.a != null)
				GroupDetailsActivity.a.finish();
			owner.activity.finish();
		}
	}
}
