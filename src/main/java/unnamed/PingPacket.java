package unnamed;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * XMPP ping (XEP-0199): a get carries the ping element, the answer is an empty result.
 */
class PingPacket extends IQ {
    static final String ELEMENT = "ping";
    static final String NAMESPACE = "urn:xmpp:ping";

    @Override
    public String getChildElementXML() {
        // A result carries no child element, since the answer to a ping is empty.
        if (getType() == IQ.Type.RESULT) return null;
        return "<" + ELEMENT + " xmlns='" + NAMESPACE + "'/>";
    }

    /**
     * Makes incoming pings parse as PingPacket.
     */
    static class Provider implements IQProvider {
        @Override
        public IQ parseIQ(XmlPullParser parser) throws Exception {
            // Every ping parses the same way, so the element's content isn't read.
            return new PingPacket();
        }
    }
}
