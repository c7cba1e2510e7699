package unnamed;

import org.jivesoftware.smack.packet.IQ;

/**
 * Builds the Jingle IQs a call sends.
 */
class IqBuilder {

    /**
     * A session-terminate from local to remote with the given end reason; candidates, when given,
     * ride along.
     */
    static JingleIq create(String localJid, String sessionId, String remoteJid, CallState reason,
                           java.util.List<JingleIq.Candidate> candidates) {
        // The terminate is built by the general builder; only reason and candidates are added.
        JingleIq iq = create(localJid, sessionId, remoteJid, JingleAction.SESSION_TERMINATE);
        iq.setReason(reason);
        // Null candidates are allowed and add nothing.
        if (candidates != null) iq.candidates.addAll(candidates);
        return iq;
    }

    static JingleIq create(String localJid, String sessionId, String remoteJid, JingleAction action) {
        JingleIq iq = new JingleIq();
        // Every call IQ is a SET, which the peer must acknowledge.
        iq.setType(IQ.Type.SET);
        iq.setFrom(localJid);
        iq.setTo(remoteJid);
        iq.setSid(sessionId);
        iq.setAction(action);
        return iq;
    }

    /**
     * The empty result that acknowledges a received IQ.
     */
    static IQ result(IQ request) {
        IQ result = new IQ() {
            @Override
            public String getChildElementXML() {
                // A null child leaves the result without any payload.
                return null;
            }
        };
        result.setType(IQ.Type.RESULT);
        // The same packet id lets the sender match this acknowledgement to its request; to and
        // from are swapped.
        result.setPacketID(request.getPacketID());
        result.setTo(request.getFrom());
        result.setFrom(request.getTo());
        return result;
    }
}
