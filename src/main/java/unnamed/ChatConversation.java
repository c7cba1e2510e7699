package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user (or group), oldest first, and how many are unread.
 */
public class ChatConversation {
    private final String username;
    private final List<ChatMessage> messages = new ArrayList<ChatMessage>();

    ChatConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public synchronized List<ChatMessage> getMessages() {
        // A copy, so callers can iterate while messages arrive.
        return new ArrayList<ChatMessage>(messages);
    }

    public synchronized ChatMessage getMessage(String msgId) {
        for (ChatMessage msg : messages) {
            // First match by message id, or null.
            if (msg.getMsgId().equals(msgId)) return msg;
        }
        return null;
    }

    public synchronized ChatMessage getLastMessage() {
        // Null when empty; otherwise the latest by msgTime, given addMessage's ordering.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (ChatMessage msg : messages) {
            if (msg.unread) count++;
        }
        return count;
    }

    /**
     * Marks every message read, in memory and in the local store.
     */
    public void resetUnreadMsgCount() {
        List<ChatMessage> changed = new ArrayList<ChatMessage>();
        // Only the flag changes are made under the lock.
        synchronized (this) {
            for (ChatMessage msg : messages) {
                if (msg.unread) {
                    msg.unread = false;
                    changed.add(msg);
                }
            }
        }
        // Saved outside the lock so store writes do not block other calls on this conversation.
        for (ChatMessage msg : changed) {
            AccountManager.getInstance().saveMessage(msg);
        }
    }

    synchronized void addMessage(ChatMessage msg) {
        // A message id already present is ignored, so repeats do not double.
        if (getMessage(msg.getMsgId()) != null) return;
        // Scans back from the end to keep msgTime ascending. Times 10, 20, 30 with a new 25 insert
        // at index 2.
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).msgTime > msg.msgTime) i--;
        // Equal times go after the existing ones, keeping arrival order.
        messages.add(i, msg);
    }
}
