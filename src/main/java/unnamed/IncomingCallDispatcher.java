/*
 * Connects CallManager to the Jingle IQ handler. It decides which IQs open a call and builds each
 * IncomingCall with the manager's cached server addresses and state handler.
 */
package unnamed;

import org.jivesoftware.smack.XMPPConnection;

class IncomingCallDispatcher extends CallIqHandler {

    final CallManager callManager;

    IncomingCallDispatcher(CallManager callManager, XMPPConnection connection) {
        super(connection);
        this.callManager = callManager;
    }

    @Override
    public CallEntry createCall(String sid, JingleIq iq) {
        return new IncomingCall(this, sid, connection)
                .setRemoteAddresses(this.callManager.transportAddresses)
                .setStatusListener(this.callManager.callStateHandler);
    }

    @Override
    protected boolean isCallPacket(JingleIq iq) {
        JingleAction action = iq.getAction();
        // Only session-initiate and caller-relay actions start a call; any other action returns
        // false.
        return action == JingleAction.SESSION_INITIATE || action == JingleAction.CALLER_RELAY;
    }
}
