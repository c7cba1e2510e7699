package unnamed;

import android.content.Context;

import com.ixlevo.tingshuo.TSApplaction;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The signed-in chat session: which account, and the connection manager that keeps it connected.
 */
class SessionManager {
    static final String TAG = "SessionManager";

    private static SessionManager instance = null;

    private ConnectionManager connectionManager = null;

    /**
     * Created on first use. The packet parsers are registered at that time, before any connection
     * can be handed out.
     */
    static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            registerProviders();
        }
        return instance;
    }

    /**
     * Parsers for the packets the chat code reads: pings, Jingle IQs, and the muc#user extension
     * with group applications.
     */
    private static void registerProviders() {
        ProviderManager pm = ProviderManager.getInstance();
        pm.addIQProvider(PingPacket.ELEMENT, PingPacket.NAMESPACE, new PingPacket.Provider());
        pm.addIQProvider(JingleIq.ELEMENT, JingleIq.NAMESPACE, new JingleIq.Provider());
        pm.addExtensionProvider("x", GroupUserExtension.NAMESPACE, new GroupUserExtension.Provider());
    }

    XMPPConnection getConnection() {
        // The field is read once into a local, so a logout that clears it between the check and
        // the use cannot cause a null dereference.
        ConnectionManager cm = connectionManager;
        return cm == null ? null : cm.connection;
    }

    boolean isConnected() {
        ConnectionManager cm = connectionManager;
        return cm != null && cm.isConnected();
    }

    /**
     * Signs in on a LoginThread.
     */
    void asyncLogin(String username, String password, boolean keepTrying, EMChatCallback callback) {
        new LoginThread(this, username, password, keepTrying, callback).start();
    }

    /**
     * Signs in as the given account, replacing any earlier session. When the first attempt fails and
     * keepTrying is set, the reconnection goes on in the background.
     */
    void login(String username, String password, boolean keepTrying, EMChatCallback callback) {
        ConnectionManager cm;
        // Swapping managers under the lock means two logins, or a login and a logout, never both
        // keep a manager. The old manager is stopped first.
        synchronized (this) {
            if (connectionManager != null) connectionManager.stop();
            Context context = TSApplaction.getInstance();
            cm = new ConnectionManager(context, username, password);
            cm.connectionListener = new AccountConnectionListener(AccountManager.getInstance());
            connectionManager = cm;
        }
        // Starting and connecting happen outside the lock, so a logout or a new login is not held
        // up while this connect waits.
        cm.start();
        try {
            cm.connect();
            if (callback != null) callback.onConnected();
        } catch (ConnectionException e) {
            AppLogger.e(TAG, "login failed: " + e.getMessage());
            // The callback gets the error even when reconnection goes on in the background. The
            // code is -1 and the text is "null" when the exception has no message.
            if (keepTrying) cm.restartConnection();
            if (callback != null) callback.onError(-1, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Reconnects in the background when signed in but not connected.
     */
    void refresh() {
        ConnectionManager cm = connectionManager;
        // Does nothing after logout (no manager) or once the manager has been stopped.
        if (cm != null && !cm.stopped && !cm.isConnected()) cm.connectAsync();
    }

    void asyncLogout() {
        new LogoutThread(this).start();
    }

    void logout() {
        ConnectionManager cm;
        synchronized (this) {
            cm = connectionManager;
            // The field is cleared under the lock, and the manager is stopped outside it.
            connectionManager = null;
        }
        if (cm != null) cm.stop();
    }

    /**
     * A connection was made: calls and groups bind to it.
     */
    void onConnected(ConnectionManager cm) {
        // Ignores a connection from a manager that a later login or logout has replaced.
        if (cm != connectionManager) return;
        AccountManager.getInstance().onConnected(cm.connection);
    }
}
