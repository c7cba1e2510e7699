package unnamed;

import com.easemob.chat.EMGroup;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * The groups (chat rooms on the chat server's group service) the user is in, and the group events
 * that come over the connection: invitations, applications, a group destroyed, the user removed.
 */
public class GroupManager {
    static final String TAG = "GroupManager";

    private static GroupManager instance = null;

    /**
     * Copy-on-write lets events fire while listeners are added or removed, and lets
     * firePendingEvents remove entries while it walks the list.
     */
    final List<EventLogger> listeners = new CopyOnWriteArrayList<EventLogger>();

    final List<GroupOfflineEvent> pendingEvents = new CopyOnWriteArrayList<GroupOfflineEvent>();

    /**
     * Hashtable is synchronized and rejects null keys or values.
     */
    final Map<String, EMGroup> groups = new Hashtable<String, EMGroup>();

    final SessionManager connectionHolder = SessionManager.getInstance();

    /**
     * Invitations are accepted (the room joined) as they arrive.
     */
    boolean autoAccept = true;

    private final GroupInvitationListener invitationListener = new GroupInvitationListener(this);
    private final GroupApplyListener applyListener = new GroupApplyListener(this);
    private final GroupPresenceListener presenceListener = new GroupPresenceListener(this);
    private XMPPConnection boundConnection = null;
    private final Map<String, MultiUserChat> rooms = new Hashtable<String, MultiUserChat>();

    /**
     * The single instance is created lazily, under the class lock.
     */
    public static synchronized GroupManager getInstance() {
        if (instance == null) instance = new GroupManager();
        return instance;
    }

    public List<EMGroup> getGroups() {
        // Returns a snapshot; changes to the list do not reach the manager.
        return new ArrayList<EMGroup>(groups.values());
    }

    public void addListener(EventLogger listener) {
        // Adding a listener that is already there does nothing.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(EventLogger listener) {
        listeners.remove(listener);
    }

    /**
     * Binds the group listeners to a new connection and rejoins the known groups on a worker thread.
     */
    synchronized void onConnected(XMPPConnection connection) {
        // When the connection is the same, the listeners stay as they are and only the rejoin
        // runs.
        if (boundConnection != connection) {
            if (boundConnection != null) {
                boundConnection.removePacketListener(applyListener);
                boundConnection.removePacketListener(presenceListener);
                // a closed connection's invitation monitor has gone with it
                if (boundConnection.isConnected())
                    MultiUserChat.removeInvitationListener(boundConnection, invitationListener);
            }
            // Every Message and Presence packet passes through these listeners; invitations come
            // through MultiUserChat's own monitor.
            connection.addPacketListener(applyListener, new PacketTypeFilter(Message.class));
            connection.addPacketListener(presenceListener, new PacketTypeFilter(Presence.class));
            MultiUserChat.addInvitationListener(connection, invitationListener);
            boundConnection = connection;
            // The room objects belonged to the old connection, so they are dropped and join
            // creates new ones.
            rooms.clear();
        }
        GroupWorkerThread worker = new GroupWorkerThread();
        worker.manager = this;
        // No caller waits on this rejoin, so there is no job to tell.
        worker.job = null;
        worker.start();
    }

    /**
     * Rejoins every known group so its events reach this user, then tells the callback.
     */
    void invokeCallback(EMChatCallback job) {
        try {
            // The keys are copied so the map can change while rooms are being joined.
            for (String groupId : new ArrayList<String>(groups.keySet())) {
                join(groupId, AccountManager.getInstance().getCurrentUsername());
            }
            // The first failed join stops the loop: later groups are not joined, and the job gets
            // -1 with the message.
            if (job != null) job.onConnected();
        } catch (Exception e) {
            AppLogger.e(TAG, "rejoin groups failed: " + e.getMessage());
            if (job != null) job.onError(-1, e.getMessage());
        }
    }

    /**
     * Fires the group events that came in while the app was not connected.
     */
    void firePendingEvents() {
        for (GroupOfflineEvent event : pendingEvents) {
            // Each event is removed before it fires, so an event that throws is not fired again on
            // the next call.
            pendingEvents.remove(event);
            event.fire();
        }
    }

    /**
     * Reads a group's name from the server; joins the room as the given user when asked to.
     */
    EMGroup fetchGroup(String roomJid, String username, boolean fetchMembers, boolean join) throws XMPPException {
        XMPPConnection conn = connectionHolder.getConnection();
        String groupId = JidUtils.getGroupId(roomJid);
        EMGroup group = new EMGroup(groupId);
        group.h(groupId);
        group.i(groupId);
        group.i(getRoomName(conn, roomJid));
        if (join) {
            join(groupId, username);
        }
        return group;
    }

    /**
     * The room's name as the group service describes it, or the group id when it gives none.
     */
    static String getRoomName(XMPPConnection conn, String roomJid) throws XMPPException {
        ServiceDiscoveryManager discovery = ServiceDiscoveryManager.getInstanceFor(conn);
        // Without a discovery manager for the connection, the group id is used as the name.
        if (discovery == null) return JidUtils.getGroupId(roomJid);
        DiscoverInfo info = discovery.discoverInfo(roomJid);
        Iterator<DiscoverInfo.Identity> identities = info.getIdentities();
        while (identities.hasNext()) {
            String name = identities.next().getName();
            // The first identity with a non-empty name wins.
            if (name != null && name.length() > 0) return name;
        }
        return JidUtils.getGroupId(roomJid);
    }

    void cacheGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    void removeGroup(String groupId) {
        groups.remove(groupId);
        // The room object is dropped too, so a later join starts with a fresh one.
        rooms.remove(groupId);
    }

    /**
     * Joins the room the invitation was for.
     */
    void acceptInvitation(String groupId) throws XMPPException {
        join(groupId, AccountManager.getInstance().getCurrentUsername());
    }

    /**
     * Enters the group's room under the given nick (the user's chat name), unless already in it.
     */
    private void join(String groupId, String nick) throws XMPPException {
        XMPPConnection conn = connectionHolder.getConnection();
        // Fails instead of waiting when not logged in; the rejoin loop then stops.
        if (conn == null || !conn.isAuthenticated()) throw new XMPPException("not connected");
        MultiUserChat muc = rooms.get(groupId);
        // A room object that is no longer joined is replaced.
        if (muc != null && muc.isJoined()) return;
        muc = new MultiUserChat(conn, JidUtils.getGroupJid(groupId));
        // Stored before joining; if the join fails, the next join replaces this unjoined entry.
        rooms.put(groupId, muc);
        DiscussionHistory history = new DiscussionHistory();
        // Zero stanzas means no earlier messages are replayed on joining.
        history.setMaxStanzas(0);
        // Waits up to 10000 ms for the room to answer; no password is sent.
        muc.join(nick, null, history, 10000);
    }
}
