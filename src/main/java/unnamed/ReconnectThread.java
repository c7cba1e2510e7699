/*
 * Retries the manager's connection in a background loop until it connects or the manager is
 * stopped. Each round tries connect only when a data connection exists. It then counts down the
 * manager's next delay one second at a time and reports each remaining second to the reconnection
 * listener. An interrupt ends the thread if the manager is stopped; otherwise it cuts the current
 * wait short.
 */
package unnamed;

import java.util.Random;

/**
 * retry connection thread
 *
 */
class ReconnectThread extends Thread {
    final ConnectionManager manager;

    ReconnectThread(final ConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        AppLogger.debug(ConnectionManager.TAG, "run in reconnectionThread");
        // The first attempt starts after a random 0 to 1999 ms. An interrupt during this wait goes
        // straight to the loop unless the manager is stopped.
        int delay = new Random().nextInt(2000); // randomly delay milliseconds for the first reconnection
        try {
            sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (manager.stopped) {
                return;
            }
        }
        while (!manager.isConnected() && !manager.stopped) {
            try {
                AppLogger.debug(ConnectionManager.TAG, "run in reconnectionThread with connection " + manager.connection.hashCode());
                // if there is a data connection then try to connect, otherwise skip
                if (NetworkUtils.hasDataConnection(manager.context)) {
                    manager.connect();
                } else {
                    AppLogger.debug(ConnectionManager.TAG, "skip the reconnection since there is no data connection!");
                }
            } catch (ConnectionException e) {
                // will continue to retry to connect;
                e.printStackTrace();
            }
            // count down the seconds until the next attempt
            delay = manager.nextReconnectDelay();

            // For example, a delay of 3 reports 2, 1 and 0 over three seconds. A delay of 0 or
            // less starts the next attempt at once.
            while (!manager.isConnected() && !manager.stopped && delay > 0) {
                try {
                    sleep(1000);
                    delay--;
                    manager.reconnectionListener.reconnectingIn(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (manager.stopped) {
                        return;
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
