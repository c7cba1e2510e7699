/*
 * Reports a disconnected state with no error through CallManager's state handler on its own
 * thread, which clears the current call.
 */
package unnamed;

class DisconnectThread extends Thread {
    final CallManager callManager;

    DisconnectThread(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        this.callManager.callStateHandler.onCallStateChanged(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_NONE);
    }
}
