package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.XMPPConnection;

/**
 * A call offered by a peer (a session-initiate): CallManager accepts it when idle, otherwise it is
 * turned away as busy. Accepting answers with this side's candidates and runs ICE; the media starts
 * once a path is found.
 */
class IncomingCall extends IceCallSession {

    private List<JingleIq.Candidate> remoteCandidates = new ArrayList<JingleIq.Candidate>();

    IncomingCall(CallIqHandler iqHandler, String sessionId, XMPPConnection connection) {
        super(iqHandler, sessionId, connection);
        // The listener is in place before any packet arrives.
        setListener(new VideoChannel());
    }

    @Override
    public void onSessionIq(JingleIq iq) {
        JingleAction action = iq.getAction();
        if (action == JingleAction.SESSION_INITIATE) {
            // The sender of the offer becomes the remote party; the candidates are copied so
            // accept can use them later.
            remoteJid = iq.getFrom();
            peerHandle = new PeerHandle(remoteJid, true);
            remoteCandidates = new ArrayList<JingleIq.Candidate>(iq.candidates);
            // The call registers with CallManager only on an offer; CallManager then accepts or
            // rejects it.
            CallManager.getInstance().addCall(this);
        } else if (action == JingleAction.SESSION_TERMINATE) {
            // the peer ended the call: nothing is sent back
            sessionState = SessionState.CLOSED;
            // Any reason other than busy, decline or a transport failure, or none at all, reports
            // ERROR_NONE.
            onTerminated(null);
            ConnectionError error = ConnectionError.ERROR_NONE;
            if (iq.getReason() == CallState.BUSY) error = ConnectionError.ERROR_BUSY;
            else if (iq.getReason() == CallState.DECLINE) error = ConnectionError.ERROR_DECLINE;
            else if (iq.getReason() == CallState.FAILED_TRANSPORT || iq.getReason() == CallState.CONNECTIVITY_ERROR)
                error = ConnectionError.ERROR_TRANSPORT;
            notifyState(ConnectionState.DISCONNNECTED, error);
        }
    }

    /**
     * Answers the offer with a session-accept carrying this side's candidates, then checks the
     * peer's candidates.
     */
    void accept() {
        // Streams come from the offer's candidates in first-seen order, without duplicates or null
        // names; an offer with none gets audio only.
        List<String> streams = new ArrayList<String>();
        for (JingleIq.Candidate c : remoteCandidates) {
            if (c.stream != null && !streams.contains(c.stream)) streams.add(c.stream);
        }
        if (streams.isEmpty()) streams.add("audio");
        try {
            // Port binding can fail; the call then ends as FAILED_TRANSPORT and nothing is sent.
            setIceHelper(new IceHelper(streams));
        } catch (Exception e) {
            AppLogger.e(TAG, "no local candidate: " + e.getMessage());
            onTerminated(CallState.FAILED_TRANSPORT);
            notifyState(ConnectionState.DISCONNNECTED, ConnectionError.ERROR_TRANSPORT);
            return;
        }
        // The peer's candidates go in before the checks start.
        iceHelper.addRemoteCandidates(remoteCandidates);
        JingleIq answer = IqBuilder.create(localJid, sessionId, remoteJid, JingleAction.SESSION_ACCEPT);
        // The initiator is the remote side, since it made the offer.
        answer.setInitiator(remoteJid);
        answer.setResponder(localJid);
        answer.candidates.addAll(iceHelper.getLocalCandidates());
        // The accept is sent and the state set before connectivity checks begin.
        connection.sendPacket(answer);
        sessionState = SessionState.ACTIVE;
        notifyState(ConnectionState.ACCEPTED, ConnectionError.ERROR_NONE);
        iceHelper.start();
    }

    /**
     * Turns the offer away as busy.
     */
    void reject() {
        rejectBusy();
        // The session map of the handler is keyed by session id.
        iqHandler.sessions.remove(sessionId);
    }

    @Override
    protected void onDirectConnected() {
        connectToPeer();
    }

    @Override
    protected void onRelayDetected() {
        connectToRelayServer();
    }

    @Override
    protected void onConnected() {
        // The base class handles the connection first; only then does this become the active call.
        super.onConnected();
        CallManager.getInstance().setActiveCall(this);
    }
}
