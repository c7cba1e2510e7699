/*
 * Handles connection callbacks registered by CallManager.attachListeners. On a reset it removes
 * the old Jingle packet listener from the current XMPP connection and builds a new one, logging
 * any failure instead of throwing it.
 */
package unnamed;

import org.jivesoftware.smack.XMPPConnection;

class CallConnectionListener implements ConnectionCallback {
    final CallManager callManager;

    CallConnectionListener(CallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void resetConnection() {
        try {
            XMPPConnection connection = SessionManager.getInstance().getConnection();
            if (connection != null && this.callManager.jingleManager != null) {
                connection.removePacketListener(this.callManager.jingleManager);
            }
            // The field must be cleared first, because initJingleManager only builds a handler
            // while jingleManager is null.
            this.callManager.jingleManager = null;
            this.callManager.initJingleManager();
        } catch (CallException exception) {
            exception.printStackTrace();
            AppLogger.e(CallManager.TAG, exception.getMessage());
        }
    }

    @Override
    public void onProgress(int progress) {
        if (this.callManager.currentCall != null) {

        }
    }
}
