/*
 * Routes incoming Jingle IQ packets for call sessions. Error IQs are logged, and a 503 is reported
 * to the registered IceCallSession as a disconnect followed by termination. Content, info and
 * terminate actions go to the base handler. Other packets reach call-specific handling only when
 * isCallPacket accepts them.
 */
package unnamed;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

class CallIqHandler extends AbstractIqHandler{

	private static final String TAG = CallIqHandler.class.getSimpleName();
	/**
	 * Stays null until setListener is called; the 503 handling skips notification while it is
	 * null.
	 */
	protected IceCallSession listener = null;

	CallIqHandler(XMPPConnection conn) {
		super(conn);
	}

	void setListener(IceCallSession s){
		this.listener = s;
	}

	protected boolean isSessionAction(JingleIq iq) {
		JingleAction action = iq.getAction();
		return action == JingleAction.CONTENT_ADD
				|| (action == JingleAction.CONTENT_MODIFY)
				|| (action == JingleAction.CONTENT_ACCEPT)
				|| (action == JingleAction.CONTENT_REJECT)
				|| (action == JingleAction.CONTENT_REMOVE)
				|| (action == JingleAction.DESCRIPTION_INFO)
				|| (action == JingleAction.SECURITY_INFO)
				|| (action == JingleAction.SESSION_INFO)
				|| (action == JingleAction.SESSION_TERMINATE);
	}
	/**
	 * Returns false here, so the CALL_ACCEPT and CALLER_RELAY branch in processPacket runs only if
	 * a subclass overrides this.
	 */
	protected boolean isCallPacket(JingleIq iq){
		return false;
	}
	@Override
	public void processPacket(Packet packet) {
		// Any Packet that is not a JingleIq throws ClassCastException here.
		JingleIq iq = (JingleIq) packet;
		if(iq.getType() == IQ.Type.ERROR){
			AppLogger.error(TAG, "error is received with error code = "+iq.getError().getCode());
			// Only code 503 reaches the listener, with notifyState called before
			// onTerminated(null); other codes are only logged.
			if(iq.getError().getCode() == 503){
				if(listener != null){
					listener.notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_INAVAILABLE);
					listener.onTerminated(null);
				}
			}

			return;
		}
		if (isSessionAction(iq)) {
			super.processPacket(packet);
			return;
		}
		// When no session matches the sid, CALL_ACCEPT and CALLER_RELAY packets are dropped
		// without any reply.
		CallEntry session = sessions.get(iq.getSid());
		if(isCallPacket(iq)){
			if ((iq.getAction()) == JingleAction.CALL_ACCEPT) {
				if(session != null)
					((IceCallSession) session).onMediaEvent(iq);
			}else if ((iq.getAction()) == JingleAction.CALLER_RELAY) {
				if(session != null)
					((IceCallSession) session).onEvent(iq);
			}else{
				super.processPacket(packet);
			}
		}
	}
}
