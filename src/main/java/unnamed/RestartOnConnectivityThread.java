/*
 * Runs the receiver's manager restartConnection on its own thread, so the broadcast callback
 * returns without waiting.
 */
package unnamed;

/**
 * restart connection
 */
class RestartOnConnectivityThread extends Thread {
    final ConnectivityReceiver receiver;

    RestartOnConnectivityThread(final ConnectivityReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.manager.restartConnection();
    }
}
