/*
 * Answers XMPP ping requests. Each GET ping that arrives gets a RESULT reply, sent back on the
 * manager's connection to the sender. Other packet types and ping results are only logged.
 */
package unnamed;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * ping packet listener
 *
 */
class PingPacketListener implements PacketListener {
    final ConnectionManager manager;

    PingPacketListener(final ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void processPacket(final Packet packet) {
        AppLogger.debug(ConnectionManager.TAG, "received ping packet from :" + packet.getFrom());
        if (packet instanceof PingPacket) {
            final PingPacket p = (PingPacket) packet;
            if (p.getType() == IQ.Type.GET) {
                // received a ping packet, reply a pong
                final PingPacket pong = new PingPacket();
                pong.setType(IQ.Type.RESULT);
                pong.setTo(p.getFrom());
                // Reusing the request's packet ID lets the sender match this pong to its ping.
                pong.setPacketID(p.getPacketID());
                manager.connection.sendPacket(pong);
            }
        }
    }
}
