/*
 * Wraps one ice4j Agent for a call. The constructor creates one stream per given name, each with a
 * single UDP component bound within the port range. getLocalCandidates turns the gathered
 * candidates into Jingle candidates to send, addRemoteCandidates feeds the peer's candidates back
 * in, and start begins connectivity checks. Their state changes reach the session registered by
 * setSession, and close detaches that listener and frees the agent.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ice4j.Transport;
import org.ice4j.TransportAddress;
import org.ice4j.ice.Agent;
import org.ice4j.ice.CandidateType;
import org.ice4j.ice.Component;
import org.ice4j.ice.IceMediaStream;
import org.ice4j.ice.LocalCandidate;
import org.ice4j.ice.RemoteCandidate;

/**
 * Holds the ICE agent of one call: a stream per media ("audio", "video"), one RTP component each,
 * the local candidates to offer and the peer's candidates to check.
 */
class IceHelper {
    static final int MIN_PORT = 5000;
    static final int MAX_PORT = 6000;

    private final Agent agent = new Agent();
    private final List<String> streamNames = new ArrayList<String>();
    private IceCallSession session = null;

    IceHelper(List<String> streams) throws IOException {
        for (String name : streams) {
            IceMediaStream stream = agent.createMediaStream(name);
            // Asks for MIN_PORT and searches up to MAX_PORT; if binding fails, an IOException
            // leaves the constructor.
            agent.createComponent(stream, Transport.UDP, MIN_PORT, MIN_PORT, MAX_PORT);
            streamNames.add(name);
        }
    }

    void setSession(IceCallSession session) {
        this.session = session;
        agent.addStateChangeListener(session);
    }

    Agent getAgent() {
        return agent;
    }

    List<String> getStreamNames() {
        return streamNames;
    }

    List<JingleIq.Candidate> getLocalCandidates() {
        List<JingleIq.Candidate> list = new ArrayList<JingleIq.Candidate>();
        for (IceMediaStream stream : agent.getStreams()) {
            for (Component component : stream.getComponents()) {
                for (LocalCandidate c : component.getLocalCandidates()) {
                    // Only relayed candidates are marked relay; every other type, server-reflexive
                    // included, is sent as host.
                    list.add(new JingleIq.Candidate(stream.getName(), component.getComponentID(),
                            c.getTransportAddress().getHostAddress(), c.getTransportAddress().getPort(),
                            c.getType() == CandidateType.RELAYED_CANDIDATE ? "relay" : "host"));
                }
            }
        }
        return list;
    }

    void addRemoteCandidates(List<JingleIq.Candidate> candidates) {
        for (JingleIq.Candidate c : candidates) {
            IceMediaStream stream = agent.getStream(c.stream);
            Component component = stream == null ? null : stream.getComponent(c.component);
            // Candidates naming a stream or component this agent lacks are skipped without error.
            if (component == null) continue;
            component.addRemoteCandidate(new RemoteCandidate(new TransportAddress(c.ip, c.port, Transport.UDP),
                    component, "relay".equals(c.type) ? CandidateType.RELAYED_CANDIDATE : CandidateType.HOST_CANDIDATE));
        }
    }

    void start() {
        agent.startConnectivityEstablishment();
    }

    void close() {
        // Works whether or not setSession was called; a listener is removed only when one was set.
        if (session != null) agent.removeStateChangeListener(session);
        agent.free();
    }
}
