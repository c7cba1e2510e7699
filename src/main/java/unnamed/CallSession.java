package unnamed;

import org.jivesoftware.smack.XMPPConnection;

/**
 * One Jingle session between this account and a peer.
 */
abstract class CallSession implements CallEntry {

    protected final CallIqHandler iqHandler;
    protected final String sessionId;
    protected final XMPPConnection connection;
    protected String localJid;
    protected String remoteJid;
    /**
     * Every session starts pending; onTerminated is what closes it.
     */
    protected SessionState sessionState = SessionState.PENDING;

    protected CallSession(CallIqHandler iqHandler, String sessionId, XMPPConnection connection) {
        this.iqHandler = iqHandler;
        this.sessionId = sessionId;
        this.connection = connection;
        // The local jid is taken once at construction.
        this.localJid = connection.getUser();
    }

    /**
     * Session IQs are ignored unless a kind of call handles them.
     */
    public void onSessionIq(JingleIq iq) {
    }

    /**
     * Ends the session: the peer is told the reason unless the session is closed already or no
     * reason is given, and the handler forgets the session.
     */
    protected void onTerminated(CallState reason) {
        // The peer is told at most once: the session is marked closed right after.
        if (sessionState != SessionState.CLOSED && reason != null && remoteJid != null) {
            connection.sendPacket(IqBuilder.create(localJid, sessionId, remoteJid, reason, null));
        }
        sessionState = SessionState.CLOSED;
        // Removed so later IQs for this session id no longer reach it.
        iqHandler.sessions.remove(sessionId);
    }
}
