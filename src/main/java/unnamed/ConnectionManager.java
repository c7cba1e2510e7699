package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;

/**
 * Keeps one account signed in to the chat server: connects and logs in, answers the server's pings,
 * and after the connection drops tries again (ReconnectThread) until it is back or stopped; a change
 * of network restarts it too.
 */
class ConnectionManager {
    static final String TAG = "ConnectionManager";

    final Context context;
    final String username;
    final String password;

    XMPPConnection connection = null;

    /**
     * Told of drops and reconnections; optional.
     */
    ConnectionListener connectionListener = null;

    /**
     * Told the seconds left before the next attempt.
     */
    ConnectionListener reconnectionListener;

    Thread connectionThread = null;

    volatile boolean stopped = false;

    private final ConnectionEventListener eventListener = new ConnectionEventListener(this);
    private final PingPacketListener pingListener = new PingPacketListener(this);
    private ReconnectThread reconnectThread = null;
    private ConnectivityReceiver connectivityReceiver = null;
    private int attempts = 0;

    ConnectionManager(Context context, String username, String password) {
        this.context = context;
        this.username = username;
        this.password = password;
        // Until replaced, the countdown goes to the manager's own event listener.
        this.reconnectionListener = eventListener;
    }

    boolean isConnected() {
        // Read once into a local, so the three checks all see the same connection.
        XMPPConnection conn = connection;
        return conn != null && conn.isConnected() && conn.isAuthenticated();
    }

    /**
     * Connects and logs in, unless already signed in.
     */
    synchronized void connect() throws ConnectionException {
        // Once stopped, connect refuses until start runs again.
        if (stopped) throw new ConnectionException("connection manager is stopped");
        if (isConnected()) return;
        try {
            // The connection object is built once and reused by every later attempt.
            if (connection == null) {
                AppConfig config = AppConfig.getInstance();
                ConnectionConfiguration cc = new ConnectionConfiguration(config.getHost(), config.getPort(), config.getDomain());
                cc.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                // reconnection is done here, not by smack
                cc.setReconnectionAllowed(false);
                cc.setRosterLoadedAtLogin(false);
                cc.setSendPresence(true);
                connection = new XMPPConnection(cc);
            }
            // A connection still open from an attempt whose login failed is reused, not opened
            // twice.
            if (!connection.isConnected()) {
                connection.connect();
            }
            // Removed before being added, so repeated connects never register a listener twice.
            connection.removeConnectionListener(eventListener);
            connection.addConnectionListener(eventListener);
            connection.removePacketListener(pingListener);
            // Registered before login, so pings that arrive during login are already answered.
            connection.addPacketListener(pingListener, new PacketTypeFilter(PingPacket.class));
            // Login is the last step; the listeners are in place before the session starts.
            if (!connection.isAuthenticated()) {
                connection.login(username, password, "mobile");
            }
        } catch (XMPPException e) {
            // A failed attempt closes the connection, so the next one opens it again.
            if (connection != null && connection.isConnected()) {
                connection.disconnect();
            }
            throw new ConnectionException(e);
        } catch (IllegalStateException e) {
            // Wrapped too, so callers handle a single exception type.
            throw new ConnectionException(e);
        }
        // Only a successful sign-in resets the attempts, and with them the delay, to the first
        // step.
        attempts = 0;
        AppLogger.debug(TAG, "signed in as " + connection.getUser());
        SessionManager.getInstance().onConnected(this);
    }

    /**
     * Connects on a ConnectionThread, unless one is running.
     */
    synchronized void connectAsync() {
        // A second call while a connection thread is alive does nothing.
        if (connectionThread != null && connectionThread.isAlive()) return;
        ConnectionThread thread = new ConnectionThread();
        thread.manager = this;
        connectionThread = thread;
        thread.start();
    }

    /**
     * Connects when signed out and not stopped; a failure starts the reconnection.
     */
    void connectIfNeeded() {
        // stopped is volatile, so it is read here without the lock.
        if (stopped || isConnected()) return;
        try {
            connect();
        } catch (ConnectionException e) {
            AppLogger.warn(TAG, "connect failed: " + e.getMessage());
            // Any failure hands over to the reconnection thread rather than retrying here.
            restartConnection();
        }
    }

    /**
     * Starts the reconnection thread unless one runs already.
     */
    synchronized void restartConnection() {
        if (stopped) return;
        // Only one reconnection thread runs at a time.
        if (reconnectThread != null && reconnectThread.isAlive()) return;
        reconnectThread = new ReconnectThread(this);
        reconnectThread.start();
    }

    synchronized void cancelReconnect() {
        if (reconnectThread != null) {
            reconnectThread.interrupt();
            // Dropped, so the next restartConnection starts a new thread.
            reconnectThread = null;
        }
    }

    /**
     * Seconds to wait before the next attempt: 2, 4, 8, ... up to 30.
     */
    synchronized int nextReconnectDelay() {
        // Attempts since the last successful connect: 1 gives 2, 2 gives 4, 3 gives 8, 4 gives 16,
        // and 5 or more give 1 << 5 = 32, capped to 30.
        attempts++;
        // Capping the shift at 5 keeps the value from overflowing however many attempts pile up.
        return Math.min(30, 1 << Math.min(attempts, 5));
    }

    /**
     * Forgets the dropped session: the listeners are taken off the connection, to be put back by the
     * next connect.
     */
    void clearConnection() {
        // The connection object itself is kept, and the next connect reuses it.
        XMPPConnection conn = connection;
        if (conn != null) {
            conn.removeConnectionListener(eventListener);
            conn.removePacketListener(pingListener);
        }
    }

    void disconnect() {
        XMPPConnection conn = connection;
        if (conn != null && conn.isConnected()) {
            // The event listener is taken off first, so it is not told of this close.
            conn.removeConnectionListener(eventListener);
            conn.disconnect();
        }
    }

    /**
     * Watches the network: a change reconnects.
     */
    synchronized void start() {
        stopped = false;
        // Registered only once, however often start runs.
        if (connectivityReceiver == null && context != null) {
            connectivityReceiver = new ConnectivityReceiver(this);
            context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Signs out for good: no more attempts, the network no longer watched.
     */
    void stop() {
        // Set before anything else, so restartConnection and connectIfNeeded stop acting at once.
        stopped = true;
        cancelReconnect();
        synchronized (this) {
            if (connectivityReceiver != null) {
                try {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException.
                    context.unregisterReceiver(connectivityReceiver);
                } catch (IllegalArgumentException e) {
                    // not registered
                }
                connectivityReceiver = null;
            }
            if (connectionThread != null) connectionThread.interrupt();
        }
        // Runs outside the lock.
        disconnect();
    }
}
