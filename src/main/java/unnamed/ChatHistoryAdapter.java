/*
 * Fills each chat list row from its conversation: the other party's name, a preview of the last
 * message and when it came. An unread count above zero is shown in parentheses after the name, so
 * user "li" with 3 unread shows "li (3)".
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

import java.util.Date;
import java.util.List;

/**
 * The chat list's rows: who the conversation is with (and how many messages are unread), its
 * last message and when that came.
 */
public class ChatHistoryAdapter extends ArrayAdapter<ChatConversation> {

	public ChatHistoryAdapter(Context context, int resource, List<ChatConversation> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so every text field is set on every call; otherwise a reused row
		// would keep the previous conversation's values.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.chat_row_chat_history, null);
		}
		ChatConversation conversation = getItem(position);
		int unread = conversation.getUnreadMsgCount();
		((TextView) convertView.findViewById(R.id.name)).setText(
				unread > 0 ? conversation.getUserName() + " (" + unread + ")" : conversation.getUserName());
		ChatMessage last = conversation.getLastMessage();
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		// A conversation with no last message blanks both fields, so a recycled row shows no stale
		// preview or time.
		if (last == null) {
			message.setText("");
			time.setText("");
		} else {
			message.setText(describe(last));
			time.setText(RelativeTimeFormatter.format(new Date(last.getMsgTime())));
		}
		return convertView;
	}

	/**
	 * Each media type gives a fixed bracketed label in place of content. Text, and any type not
	 * listed, falls back to the message text.
	 */
	private static String describe(ChatMessage msg) {
		switch (msg.getType()) {
		case IMAGE:
			return "[图片]";
		case VOICE:
			return "[语音]";
		case VIDEO:
			return "[视频]";
		case LOCATION:
			return "[位置]";
		case FILE:
			return "[文件]";
		default:
			return msg.getText();
		}
	}
}
