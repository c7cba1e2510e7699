/*
 * Adds the group application elements to smackx's muc#user extension: apply, which carries the
 * target's nick, and accept, which carries the sender's nick. A decline is parsed as
 * unnamed.Decline so it can carry a fromnick. The Provider walks the x element's children and
 * reads each one's attributes and reason into this object. toXML writes MUCUser's own XML and
 * splices the apply and accept elements in just before the closing x tag, and element builds one
 * such child with escaped values.
 */
package unnamed;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.packet.MUCUser;
import org.xmlpull.v1.XmlPullParser;

/**
 * The muc#user extension with the group application elements (apply, accept) and a decline that
 * names its sender's nick. Its provider is registered for the namespace in place of smackx's, so the
 * group chat code still gets a MUCUser.
 */
class GroupUserExtension extends MUCUser {
    /**
     * The namespace of the muc#user x element that this extension and its provider handle.
     */
    static final String NAMESPACE = "http://jabber.org/protocol/muc#user";

    private Apply apply;
    private Accept accept;

    Apply getApply() {
        return apply;
    }

    void setApply(Apply apply) {
        this.apply = apply;
    }

    Accept getAccept() {
        return accept;
    }

    void setAccept(Accept accept) {
        this.accept = accept;
    }

    @Override
    public unnamed.Decline getDecline() {
        return (unnamed.Decline) super.getDecline();
    }

    @Override
    public String toXML() {
        // MUCUser's XML closes with </x>, so cutting at its last occurrence puts the extra
        // elements inside the extension. For example, "<x xmlns=…><invite …/></x>" becomes "<x
        // xmlns=…><invite …/><apply …/></x>".
        String xml = super.toXML();
        String extra = (apply != null ? apply.toXML() : "") + (accept != null ? accept.toXML() : "");
        // With neither apply nor accept set, the XML is returned unchanged.
        if (extra.length() == 0) return xml;
        int end = xml.lastIndexOf("</x>");
        return xml.substring(0, end) + extra + "</x>";
    }

    /**
     * Builds one child element whose nick attribute is named by nickName. For example,
     * element("apply", "a@h", null, "tonick", "Bo", "hi") gives <apply from="a@h"
     * tonick="Bo"><reason>hi</reason></apply>. Null parts are left out, so with no reason the
     * result is an empty element with its own end tag.
     */
    static String element(String name, String from, String to, String nickName, String nick, String reason) {
        StringBuilder sb = new StringBuilder("<").append(name);
        if (from != null) sb.append(" from=\"").append(StringUtils.escapeForXML(from)).append('"');
        if (to != null) sb.append(" to=\"").append(StringUtils.escapeForXML(to)).append('"');
        if (nick != null) sb.append(' ').append(nickName).append("=\"").append(StringUtils.escapeForXML(nick)).append('"');
        sb.append('>');
        if (reason != null) sb.append("<reason>").append(StringUtils.escapeForXML(reason)).append("</reason>");
        return sb.append("</").append(name).append('>').toString();
    }

    /**
     * Parses the extension: invite, decline, item, password, status, destroy, apply and accept.
     */
    static class Provider implements PacketExtensionProvider {
        @Override
        public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
            GroupUserExtension ext = new GroupUserExtension();
            // The parser sits on the x start tag, so this is x's depth; the loop runs until the
            // end tag at the same depth.
            int depth = parser.getDepth();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    // from and to are read for every child, though only invite, decline, apply and
                    // accept use them.
                    String from = parser.getAttributeValue("", "from");
                    String to = parser.getAttributeValue("", "to");
                    if ("invite".equals(name)) {
                        MUCUser.Invite invite = new MUCUser.Invite();
                        invite.setFrom(from);
                        invite.setTo(to);
                        // readReason consumes everything up to the invite's end tag, so the outer
                        // loop never sees its reason child or end tag.
                        invite.setReason(readReason(parser, name));
                        ext.setInvite(invite);
                    } else if ("decline".equals(name)) {
                        unnamed.Decline decline = new unnamed.Decline();
                        decline.setFrom(from);
                        decline.setTo(to);
                        // Both decline and accept take the sender's nick from fromnick; only apply
                        // reads tonick.
                        decline.setFromNick(parser.getAttributeValue("", "fromnick"));
                        decline.setReason(readReason(parser, name));
                        ext.setDecline(decline);
                    } else if ("apply".equals(name)) {
                        Apply apply = new Apply();
                        apply.setFrom(from);
                        apply.setTo(to);
                        apply.setToNick(parser.getAttributeValue("", "tonick"));
                        apply.setReason(readReason(parser, name));
                        ext.setApply(apply);
                    } else if ("accept".equals(name)) {
                        Accept accept = new Accept();
                        accept.setFrom(from);
                        accept.setTo(to);
                        accept.setFromNick(parser.getAttributeValue("", "fromnick"));
                        accept.setReason(readReason(parser, name));
                        ext.setAccept(accept);
                    } else if ("item".equals(name)) {
                        // The Item is built from its affiliation and role. readItem then consumes
                        // the actor and reason children up to </item>.
                        MUCUser.Item item = new MUCUser.Item(parser.getAttributeValue("", "affiliation"),
                                parser.getAttributeValue("", "role"));
                        item.setJid(parser.getAttributeValue("", "jid"));
                        item.setNick(parser.getAttributeValue("", "nick"));
                        readItem(parser, item);
                        ext.setItem(item);
                    } else if ("password".equals(name)) {
                        // nextText leaves the parser on the password's end tag, which is deeper
                        // than depth, so the loop continues.
                        ext.setPassword(parser.nextText());
                    } else if ("status".equals(name)) {
                        // a room's 201 (created) is kept over the 110 (self) that may follow it
                        if (ext.getStatus() == null || !"201".equals(ext.getStatus().getCode()))
                            ext.setStatus(new MUCUser.Status(parser.getAttributeValue("", "code")));
                    } else if ("destroy".equals(name)) {
                        MUCUser.Destroy destroy = new MUCUser.Destroy();
                        destroy.setJid(parser.getAttributeValue("", "jid"));
                        destroy.setReason(readReason(parser, name));
                        ext.setDestroy(destroy);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // End tags of children, such as an empty status, are deeper than x, so only
                    // x's own end tag stops the loop.
                    if (parser.getDepth() == depth) break;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    // Input cut short still returns whatever was parsed so far.
                    break;
                }
            }
            return ext;
        }

        /**
         * Reads up to the end of the element, returning the text of its reason child.
         */
        private static String readReason(XmlPullParser parser, String element) throws Exception {
            // Returns null when the element has no reason child. Other children are skipped, and
            // reading stops at the first end tag that bears the element's name.
            String reason = null;
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG && "reason".equals(parser.getName())) {
                    reason = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && element.equals(parser.getName())) {
                    return reason;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    return reason;
                }
            }
        }

        /**
         * Takes the actor's jid and the reason text, and stops at the first </item>.
         */
        private static void readItem(XmlPullParser parser, MUCUser.Item item) throws Exception {
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    if ("actor".equals(parser.getName())) {
                        item.setActor(parser.getAttributeValue("", "jid"));
                    } else if ("reason".equals(parser.getName())) {
                        item.setReason(parser.nextText());
                    }
                } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
                    return;
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    return;
                }
            }
        }
    }
}
