/*
 * Keeps the app's chat account: sign-in and sign-out go through SessionManager, and conversations
 * are kept in memory per other user and as JSON rows in the local chat_message table per owner.
 * When a connection comes up, onConnected binds the message listener to it, resets the registered
 * callbacks and hands it to GroupManager. Incoming messages and receipts reach onMessage and
 * onAck, which update the conversation, store it, then send an ordered broadcast to the screens.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chatuidemo.db.DbOpenHelper;
import com.ixlevo.tingshuo.TSApplaction;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.json.JSONObject;

/**
 * The app's chat account: signs in to the chat server after the app's sign-in, keeps the
 * conversations (in memory and in the local database, per account), tells the screens of new
 * messages and receipts by ordered broadcasts, and signs out.
 */
public class AccountManager {
    static final String TAG = "AccountManager";
    /**
     * Its schema (msgid key, owner, conversation, time, json) is made by db() on every use.
     */
    static final String TABLE = "chat_message";

    /**
     * Made on first use by getInstance, which holds the class lock so only one is created.
     */
    private static AccountManager instance = null;

    /**
     * Null means no signed-in account; saving and loading stop then, and owner() turns it into "".
     */
    private volatile String currentUsername = null;
    /**
     * Keyed by the other user's name; getConversation locks the table so the look-up and the
     * insert happen together.
     */
    private final Hashtable<String, ChatConversation> conversations = new Hashtable<String, ChatConversation>();
    /**
     * Copy-on-write so onConnected can walk the list while other threads add callbacks.
     */
    private final List<ConnectionCallback> connectionCallbacks = new CopyOnWriteArrayList<ConnectionCallback>();
    private final Map<String, String> mediaTypes = new Hashtable<String, String>();
    private final ChatMessageListener messageListener = new ChatMessageListener(this);
    private EMChatCallback listener = null;
    /**
     * The connection messageListener is registered on; onConnected moves it when a new connection
     * arrives.
     */
    private XMPPConnection boundConnection = null;

    public static synchronized AccountManager getInstance() {
        if (instance == null) instance = new AccountManager();
        return instance;
    }

    /**
     * Signs in to the chat server in the background; the callback hears the outcome. Calls are
     * handled from then on.
     */
    public void login(String username, String password, EMChatCallback callback) {
        if (username == null || password == null) {
            if (callback != null) callback.onError(-1, "no chat account");
            return;
        }
        // Switching to another account drops the old account's conversations from memory; the same
        // account keeps them.
        if (!username.equals(currentUsername)) {
            conversations.clear();
        }
        currentUsername = username;
        loadConversations();
        // Call handling is started before the sign-in is even tried.
        CallManager.getInstance().start();
        SessionManager.getInstance().asyncLogin(username, password, true, callback);
    }

    /**
     * Signs out of the chat server in the background.
     */
    public void logout() {
        SessionManager.getInstance().asyncLogout();
    }

    /**
     * Forgets the signed-in account and its conversations in memory.
     */
    public void clearSession() {
        currentUsername = null;
        conversations.clear();
    }

    /**
     * Deletes the messages kept on this device, then forgets the session.
     */
    public void clearLocalData() {
        try {
            // No where clause: rows of every owner are deleted, not only the current account's.
            db().delete(TABLE, null, null);
        } catch (Exception e) {
            AppLogger.e(TAG, "clear local data failed: " + e.getMessage());
        }
        clearSession();
    }

    /**
     * Reconnects in the background if the session dropped.
     */
    public void refresh() {
        SessionManager.getInstance().refresh();
    }

    public boolean isConnected() {
        return SessionManager.getInstance().isConnected();
    }

    public String getCurrentUsername() {
        return currentUsername;
    }

    public void setListener(EMChatCallback listener) {
        this.listener = listener;
        GroupManager.getInstance().firePendingEvents();
    }

    void addConnectionCallback(ConnectionCallback callback) {
        connectionCallbacks.add(callback);
    }

    void setMediaType(String sessionId, String type) {
        mediaTypes.put(sessionId, type);
    }

    public String getReceiveAction() {
        return context().getPackageName() + ".chat.newmsg";
    }

    public String getAckAction() {
        return context().getPackageName() + ".chat.ackmsg";
    }

    public Hashtable<String, ChatConversation> getConversations() {
        return conversations;
    }

    /**
     * The conversation with a user, made empty if there is none yet.
     */
    public ChatConversation getConversation(String username) {
        synchronized (conversations) {
            ChatConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new ChatConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    /**
     * Removes a conversation and its messages.
     */
    public boolean deleteConversation(String username) {
        // The conversation leaves memory even if the database delete fails; true comes back only
        // when one existed and the delete ran.
        ChatConversation removed = conversations.remove(username);
        try {
            db().delete(TABLE, "owner = ? AND conversation = ?", new String[] { owner(), username });
        } catch (Exception e) {
            AppLogger.e(TAG, "delete conversation failed: " + e.getMessage());
            return false;
        }
        return removed != null;
    }

    /**
     * Reads the signed-in account's conversations from the local store.
     */
    public void loadConversations() {
        if (currentUsername == null) return;
        Cursor cursor = null;
        try {
            // Ordered by time ascending, so each conversation gets its messages oldest first.
            cursor = db().query(TABLE, new String[] { "json" }, "owner = ?", new String[] { owner() },
                    null, null, "time");
            while (cursor.moveToNext()) {
                // A row whose JSON won't parse throws and ends the loop, so later rows are not
                // loaded.
                ChatMessage msg = ChatMessage.fromJson(new JSONObject(cursor.getString(0)));
                getConversation(msg.getUserName()).addMessage(msg);
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "load conversations failed: " + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public int getUnreadCount() {
        int count = 0;
        // Sums every conversation's unread count; 0 when there are none.
        for (ChatConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public int getMessageCount() {
        return getUnreadCount();
    }

    /**
     * Keeps a message in the local store.
     */
    void saveMessage(ChatMessage msg) {
        if (currentUsername == null) return;
        try {
            ContentValues values = new ContentValues();
            values.put("msgid", msg.getMsgId());
            values.put("owner", owner());
            values.put("conversation", msg.getUserName());
            values.put("time", msg.msgTime);
            values.put("json", msg.toStore().toString());
            // msgid is the primary key, so saving the same message again replaces its row; onAck
            // relies on this.
            db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            AppLogger.e(TAG, "save message failed: " + e.getMessage());
        }
    }

    void sendPacket(Packet packet) {
        XMPPConnection conn = SessionManager.getInstance().getConnection();
        // Throws when there is no connection or it is not signed in; callers must be ready for it.
        if (conn == null || !conn.isAuthenticated()) throw new IllegalStateException("not connected to the chat server");
        conn.sendPacket(packet);
    }

    /**
     * A connection was made: messages, calls and groups bind to it.
     */
    void onConnected(XMPPConnection connection) {
        // Locked so two onConnected calls can't register the listener twice; the same connection
        // again is skipped, avoiding double delivery.
        synchronized (this) {
            if (boundConnection != connection) {
                if (boundConnection != null) boundConnection.removePacketListener(messageListener);
                connection.addPacketListener(messageListener, new PacketTypeFilter(Message.class));
                boundConnection = connection;
            }
        }
        // Runs on every onConnected, even when the connection was already bound.
        for (ConnectionCallback callback : connectionCallbacks) {
            callback.resetConnection();
        }
        GroupManager.getInstance().onConnected(connection);
        if (listener != null) listener.onConnected();
    }

    void onDisconnected(Exception e) {
        // A null message becomes "null"; one containing "conflict" gives code 1, which the account
        // listener treats as signed in elsewhere.
        String message = e == null ? "" : String.valueOf(e.getMessage());
        if (listener != null) listener.onDisconnected(message.contains("conflict") ? 1 : 0, message);
    }

    /**
     * A message came in: kept in its conversation, then the screens are told (ordered, so an open
     * chat screen may take it first).
     */
    void onMessage(ChatMessage msg) {
        // Memory first, then the store, then the broadcast, so a receiver already finds the
        // message in its conversation.
        getConversation(msg.getUserName()).addMessage(msg);
        saveMessage(msg);
        Intent intent = new Intent(getReceiveAction());
        intent.putExtra("msgid", msg.getMsgId());
        intent.putExtra("from", msg.getFrom());
        // Sent as the enum's ordinal; receivers must read it with the same enum order.
        intent.putExtra("type", msg.getType().ordinal());
        // Ordered so a receiver can end the broadcast, as the ack receiver does.
        context().sendOrderedBroadcast(intent, null);
    }

    /**
     * The other party got a message this user sent.
     */
    void onAck(String from, String msgId) {
        // A receipt without a message id is dropped with no broadcast.
        if (msgId == null) return;
        ChatConversation conversation = conversations.get(from);
        ChatMessage msg = conversation == null ? null : conversation.getMessage(msgId);
        if (msg != null) {
            // Marks the message as received, then resaves it, replacing its stored row; the
            // broadcast goes out even if the message isn't found.
            msg.h = true;
            saveMessage(msg);
        }
        Intent intent = new Intent(getAckAction());
        intent.putExtra("msgid", msgId);
        intent.putExtra("from", from);
        context().sendOrderedBroadcast(intent, null);
    }

    private String owner() {
        return currentUsername == null ? "" : currentUsername;
    }

    private static Context context() {
        return TSApplaction.getInstance();
    }

    private static SQLiteDatabase db() {
        SQLiteDatabase db = DbOpenHelper.getInstance(context()).getWritableDatabase();
        // Run on each call, so the table exists before any query, insert or delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (msgid TEXT PRIMARY KEY, owner TEXT, "
                + "conversation TEXT, time INTEGER, json TEXT)");
        return db;
    }
}
