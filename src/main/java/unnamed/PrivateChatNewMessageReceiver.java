package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

/**
 * A new message while the chat is open: one from the user chatted with is shown and read at once,
 * and the broadcast stops here; others go on to the main screen.
 */
public class PrivateChatNewMessageReceiver extends BroadcastReceiver {
	final PrivateChatActivity activity;

	public PrivateChatNewMessageReceiver(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		// Messages from anyone else, or with no "from" extra, return without aborting, so later
		// receivers of the ordered broadcast still get them.
		if (!activity.toChatUsername.equals(from))
			return;
		activity.conversation.resetUnreadMsgCount();
		activity.refresh();
		// Stops the ordered broadcast here, so receivers of lower priority never see a message
		// this screen already showed.
		abortBroadcast();
	}
}
