package unnamed;

import org.jivesoftware.smackx.packet.MUCUser;

/**
 * A declined invitation or join request; beside the standard fields it names the decliner's nick.
 */
class Decline extends MUCUser.Decline {
    private String fromNick;

    String getFromNick() {
        return fromNick;
    }

    void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public String toXML() {
        // Written with the extra fromnick attribute beside from, to and reason.
        return GroupUserExtension.element("decline", getFrom(), getTo(), "fromnick", fromNick, getReason());
    }
}
