/*
 * Updates CallManager on each call state change, then passes the change on to the optional
 * callStateListener. Acceptance stops the timeout timer, and disconnection also clears
 * currentCall.
 */
package unnamed;

class CallStateHandler implements CallStateListener {

    final CallManager callManager;

    CallStateHandler(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onCallStateChanged(ConnectionState callState, ConnectionError callError) {
        AppLogger.log(CallManager.TAG, "onCallStateChanged with callState = " + callState + " callError = " + callError);

        if (callState == ConnectionState.ACCEPTED) {
            this.callManager.timeoutTimer.cancel();
        }

        if (callState == ConnectionState.DISCONNNECTED) {
            // Clearing currentCall is what lets addCall and setActiveCall take the next call.
            this.callManager.currentCall = null;
            this.callManager.timeoutTimer.cancel();
        }

        if (this.callManager.callStateListener != null) {
            this.callManager.callStateListener.onCallStateChanged(callState, callError);
        }
    }
}
