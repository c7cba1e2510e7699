/*
 * Sorts conversations by the time of each one's last message, newest first.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;

import java.util.Comparator;

/**
 * Orders conversations by their last message, the newest first.
 */
public class ConversationTimeComparator implements Comparator<ChatConversation> {
	public ConversationTimeComparator(MainChildFragmentChat fragment) {
	}

	@Override
	public int compare(ChatConversation a, ChatConversation b) {
		ChatMessage lastA = a.getLastMessage();
		ChatMessage lastB = b.getLastMessage();
		// A conversation with no last message counts as time 0, so it sorts after any conversation
		// with a later time.
		long timeA = lastA == null ? 0 : lastA.getMsgTime();
		long timeB = lastB == null ? 0 : lastB.getMsgTime();
		// This compares the two times instead of subtracting them, so no long difference is cast
		// down. For example, times 200 and 100 give -1, which puts 200 first.
		return timeA == timeB ? 0 : (timeB > timeA ? 1 : -1);
	}
}
