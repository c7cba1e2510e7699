/*
 * Handles Smack connection lifecycle events for a ConnectionManager. It clears the manager's
 * connection when the connection closes or reconnection fails, restarts after errors that are not
 * conflicts, and sends available presence after reconnecting. It forwards every event except a
 * plain close to the manager's optional connectionListener.
 */
package unnamed;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.packet.Presence;

/**
 * connection event listener
 *
 */
class ConnectionEventListener implements ConnectionListener {
    final ConnectionManager manager;

    ConnectionEventListener(final ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void connectionClosed() {
        AppLogger.warn(ConnectionManager.TAG, "connectionClosed");
        manager.clearConnection();
    }

    @Override
    public void connectionClosedOnError(final Exception e) {
        AppLogger.warn(ConnectionManager.TAG, "connectionClosedOnError in " + e);
        // a conflict error does not trigger a reconnection
        if (e != null && e.getMessage() != null && e.getMessage().contains("conflict")) {
            AppLogger.warn(ConnectionManager.TAG, "connection closed caused by conflict. set autoreconnect to false");
        } else {
            manager.cancelReconnect();
            manager.restartConnection();
        }
        // when closed on error, clear current connection
        manager.clearConnection();
        if (manager.connectionListener != null) {
            manager.connectionListener.connectionClosedOnError(e);
        }
    }

    @Override
    public void reconnectingIn(final int seconds) {
        if (manager.connectionListener != null) {
            manager.connectionListener.reconnectingIn(seconds);
        }
    }

    @Override
    public void reconnectionFailed(final Exception e) {
        AppLogger.warn(ConnectionManager.TAG, "xmpp con mgr reconnectionFailed:" + e);
        manager.clearConnection();
        if (manager.connectionListener != null) {
            manager.connectionListener.reconnectionFailed(e);
        }
    }

    @Override
    public void reconnectionSuccessful() {
        AppLogger.debug(ConnectionManager.TAG, "reconnectionSuccessful");
        // send available presence after reconnected
        AppLogger.debug(ConnectionManager.TAG, "send available presence after reconnected");
        // An XMPP server treats a new session as unavailable until the client sends presence, so
        // each successful reconnect must send it again.
        final Presence presence = new Presence(Presence.Type.available);
        manager.connection.sendPacket(presence);
        if (manager.connectionListener != null) {
            manager.connectionListener.reconnectionSuccessful();
        }
    }
}
