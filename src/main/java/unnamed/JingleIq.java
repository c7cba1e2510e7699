/*
 * Writes outgoing Jingle IQs and reads incoming ones for the call code. getChildElementXML writes
 * the jingle element and its attributes, one content and transport block per distinct stream, and
 * an optional reason. The nested Provider reads the same shape back into a JingleIq, keeping the
 * current content name so that each candidate gets its stream. Candidates are held as a flat list
 * and are grouped by stream only when written.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

/**
 * A Jingle IQ (urn:xmpp:jingle:1): the action, the session id, the two parties, the end reason and
 * the ICE candidates of the sender, grouped by stream ("audio", "video").
 */
class JingleIq extends IQ {
    static final String ELEMENT = "jingle";
    static final String NAMESPACE = "urn:xmpp:jingle:1";
    static final String TRANSPORT_NAMESPACE = "urn:xmpp:jingle:transports:ice-udp:1";

    /**
     * One transport candidate of a stream.
     */
    static class Candidate {
        final String stream;
        final int component;
        final String ip;
        final int port;
        final String type;

        Candidate(String stream, int component, String ip, int port, String type) {
            this.stream = stream;
            this.component = component;
            this.ip = ip;
            this.port = port;
            this.type = type;
        }
    }

    private JingleAction action;
    private String sid;
    private String initiator;
    private String responder;
    private CallState reason;
    /**
     * The reference is final but the list is filled by builders and the parser; insertion order
     * decides the order of content blocks and of candidates in the XML.
     */
    final List<Candidate> candidates = new ArrayList<Candidate>();

    JingleAction getAction() {
        return action;
    }

    void setAction(JingleAction action) {
        this.action = action;
    }

    String getSid() {
        return sid;
    }

    void setSid(String sid) {
        this.sid = sid;
    }

    void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    void setResponder(String responder) {
        this.responder = responder;
    }

    CallState getReason() {
        return reason;
    }

    void setReason(CallState reason) {
        this.reason = reason;
    }

    @Override
    public String getChildElementXML() {
        StringBuilder sb = new StringBuilder();
        // Null attributes are left out; the action's wire name is written without escaping.
        sb.append('<').append(ELEMENT).append(" xmlns='").append(NAMESPACE).append('\'');
        if (action != null) sb.append(" action='").append(action.name).append('\'');
        if (sid != null) sb.append(" sid='").append(StringUtils.escapeForXML(sid)).append('\'');
        if (initiator != null) sb.append(" initiator='").append(StringUtils.escapeForXML(initiator)).append('\'');
        if (responder != null) sb.append(" responder='").append(StringUtils.escapeForXML(responder)).append('\'');
        sb.append('>');
        // LinkedHashMap keeps streams in the order first seen, e.g. candidates audio, video, audio
        // give an audio block with two candidates, then a video block with one.
        Map<String, List<Candidate>> streams = new LinkedHashMap<String, List<Candidate>>();
        for (Candidate c : candidates) {
            List<Candidate> list = streams.get(c.stream);
            if (list == null) {
                list = new ArrayList<Candidate>();
                streams.put(c.stream, list);
            }
            list.add(c);
        }
        for (Map.Entry<String, List<Candidate>> e : streams.entrySet()) {
            sb.append("<content name='").append(StringUtils.escapeForXML(e.getKey())).append("'>");
            sb.append("<transport xmlns='").append(TRANSPORT_NAMESPACE).append("'>");
            for (Candidate c : e.getValue()) {
                sb.append("<candidate component='").append(c.component)
                        .append("' ip='").append(StringUtils.escapeForXML(c.ip))
                        .append("' port='").append(c.port)
                        .append("' type='").append(c.type).append("'/>");
            }
            sb.append("</transport></content>");
        }
        if (reason != null) {
            // The reason is written as an empty child element named by the CallState's reason
            // text.
            sb.append("<reason><").append(reason.reason).append("/></reason>");
        }
        sb.append("</").append(ELEMENT).append('>');
        return sb.toString();
    }

    /**
     * Parses the jingle element of incoming IQs.
     */
    static class Provider implements IQProvider {
        @Override
        public IQ parseIQ(XmlPullParser parser) throws Exception {
            JingleIq iq = new JingleIq();
            // Attributes are read while the parser still sits on the jingle start tag; an
            // unrecognized action becomes null.
            iq.setAction(JingleAction.parse(parser.getAttributeValue("", "action")));
            iq.setSid(parser.getAttributeValue("", "sid"));
            iq.setInitiator(parser.getAttributeValue("", "initiator"));
            iq.setResponder(parser.getAttributeValue("", "responder"));
            // Holds the name of the content element opened last; a candidate outside any content
            // gets a null stream.
            String stream = null;
            boolean inReason = false;
            // Depth of the jingle start tag, used to recognize its own end tag.
            int depth = parser.getDepth();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("content".equals(name)) {
                        stream = parser.getAttributeValue("", "name");
                    } else if ("candidate".equals(name)) {
                        // A missing or non-numeric component or port throws NumberFormatException
                        // and fails the whole parse.
                        iq.candidates.add(new Candidate(stream,
                                Integer.parseInt(parser.getAttributeValue("", "component")),
                                parser.getAttributeValue("", "ip"),
                                Integer.parseInt(parser.getAttributeValue("", "port")),
                                parser.getAttributeValue("", "type")));
                    } else if ("reason".equals(name)) {
                        inReason = true;
                    } else if (inReason && iq.getReason() == null) {
                        iq.setReason(CallState.parse(name));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("reason".equals(parser.getName())) inReason = false;
                    // Stops on the closing jingle tag at the starting depth, leaving the parser on
                    // that end tag, where Smack expects a provider to finish.
                    if (parser.getDepth() == depth && ELEMENT.equals(parser.getName())) break;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    // Ends the loop on truncated input that never closes the jingle element.
                    break;
                }
            }
            return iq;
        }
    }
}
