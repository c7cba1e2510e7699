/*
 * Receiver for PrivateChatActivity. It reads the msgid and from extras and looks up from's
 * conversation through AccountManager. It sets h to true on the matching EMMessage, stops the
 * broadcast and redraws the chat list.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

public class PrivateChatMessageReceiver extends BroadcastReceiver {
	final PrivateChatActivity activity;

	public PrivateChatMessageReceiver(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String msgid = intent.getStringExtra("msgid");
		String from = intent.getStringExtra("from");

		ChatConversation conversation = AccountManager.getInstance().getConversation(from);
		// A missing conversation or message is skipped, but the broadcast is still aborted and the
		// list still redrawn.
		if (conversation != null) {
			EMMessage msg = conversation.getMessage(msgid);
			if (msg != null) {
				msg.h = true;
			}
		}
		// For an ordered broadcast, this keeps receivers of lower priority from getting it.
		abortBroadcast();
		activity.adapter.notifyDataSetChanged();
	}
}
