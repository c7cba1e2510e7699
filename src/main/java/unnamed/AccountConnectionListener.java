/*
 * Hands only an error close or a failed reconnect to the manager's onDisconnected; a normal close
 * and the reconnect progress calls do nothing here.
 */
package unnamed;

import org.jivesoftware.smack.ConnectionListener;

/**
 * Passes drops of the chat connection on to the app's account listener.
 */
class AccountConnectionListener implements ConnectionListener {
    final AccountManager manager;

    AccountConnectionListener(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void connectionClosed() {
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        manager.onDisconnected(e);
    }

    @Override
    public void reconnectingIn(int seconds) {
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectionFailed(Exception e) {
        // Same path as an error close, so the screens hear a failed reconnect as a drop.
        manager.onDisconnected(e);
    }
}
