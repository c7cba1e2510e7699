/*
 * Reacts to Android connectivity-change broadcasts for a ConnectionManager by starting worker
 * threads, so the connect and restart calls do not run in the receiver callback. Without a data
 * connection it may start a connect-if-needed thread. With one, a manager that is not connected is
 * disconnected and restarted.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * connectivity receiver
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectionManager manager;

    ConnectivityReceiver(final ConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // if no connectivity action then skip
        final String action = intent.getAction();
        // Any other action returns early. getAction must not be null here, since equals is called
        // on it.
        if (!action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
            AppLogger.debug(ConnectionManager.TAG, "skip no connectivity action");
            return;
        }

        AppLogger.debug(ConnectionManager.TAG, "connectivity receiver onReceiver");
        // in connectivity receiver's onReceiver
        final boolean hasConnectionOnMobile = NetworkUtils.hasDataConnection(context);
        if (!hasConnectionOnMobile) {
            // Starts only when no connection thread is alive and the manager reports that it is
            // connected.
            if ((manager.connectionThread == null || !manager.connectionThread.isAlive()) && manager.isConnected()) {
                new ConnectOnConnectivityThread(this).start();
            }
        } else if (context != null) {
            if (!NetworkUtils.hasDataConnection(context)) {
                AppLogger.debug(ConnectionManager.TAG, "in connectivity broadcast, skip since no data connection");
                return;
            }

            if (!manager.isConnected()) {
                manager.disconnect();
                // The restart thread starts only when a connection thread exists. Otherwise
                // disconnect is the only action.
                if (manager.connectionThread != null) {
                    manager.connectionThread.interrupt();
                    new RestartOnConnectivityThread(this).start();
                }
            }
        }
    }
}
