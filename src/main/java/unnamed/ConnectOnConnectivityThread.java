/*
 * Runs the receiver's manager connectIfNeeded call on its own thread, away from the broadcast
 * callback.
 */
package unnamed;

/**
 * connect on connectivity change thread
 */
class ConnectOnConnectivityThread extends Thread {
    final ConnectivityReceiver receiver;

    ConnectOnConnectivityThread(final ConnectivityReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.manager.connectIfNeeded();
    }
}
