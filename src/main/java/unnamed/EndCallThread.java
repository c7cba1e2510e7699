/*
 * Calls respond on CallManager's current call, if there is one, on a separate thread.
 */
package unnamed;

class EndCallThread extends Thread {

    final CallManager callManager;

    EndCallThread(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void run() {
        if(this.callManager.currentCall != null) this.callManager.currentCall.respond();
    }
}
