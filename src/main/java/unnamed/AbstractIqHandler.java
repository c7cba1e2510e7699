package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Listens for Jingle IQs on a connection, acknowledges them and hands each to its session; a
 * session-initiate for an unknown session makes a new call through createCall.
 */
abstract class AbstractIqHandler implements PacketListener {

    protected final XMPPConnection connection;

    protected final Map<String, CallEntry> sessions = new ConcurrentHashMap<String, CallEntry>();

    AbstractIqHandler(XMPPConnection connection) {
        this.connection = connection;
        // Registered in the constructor, so packets can arrive before a subclass constructor has
        // finished.
        connection.addPacketListener(this, new PacketTypeFilter(JingleIq.class));
    }

    /**
     * Makes the call for a new session; none here.
     */
    public CallEntry createCall(String sid, JingleIq iq) {
        return null;
    }

    @Override
    public void processPacket(Packet packet) {
        JingleIq iq = (JingleIq) packet;
        // A SET is acknowledged before any lookup, so even IQs without a sid or for unknown
        // sessions get a result.
        if (iq.getType() == IQ.Type.SET) {
            connection.sendPacket(IqBuilder.result(iq));
        }
        String sid = iq.getSid();
        if (sid == null) return;
        CallEntry entry = sessions.get(sid);
        // Only a session-initiate opens a session; other actions for an unknown sid are dropped.
        if (entry == null && iq.getAction() == JingleAction.SESSION_INITIATE) {
            entry = createCall(sid, iq);
            // A null call, as createCall returns here, records nothing, so later IQs for that sid
            // are dropped too.
            if (entry == null) return;
            sessions.put(sid, entry);
        }
        if (entry != null) {
            entry.onSessionIq(iq);
        }
    }
}
