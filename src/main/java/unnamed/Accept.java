package unnamed;

/**
 * The group owner's acceptance of a join request, carried in the muc#user extension of a message.
 */
class Accept {
    private String from;
    private String to;
    private String fromNick;
    private String reason;

    String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    String getTo() {
        return to;
    }

    void setTo(String to) {
        this.to = to;
    }

    String getFromNick() {
        return fromNick;
    }

    void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    String getReason() {
        return reason;
    }

    void setReason(String reason) {
        this.reason = reason;
    }

    String toXML() {
        // fromNick is written under the name "fromnick".
        return GroupUserExtension.element("accept", from, to, "fromnick", fromNick, reason);
    }
}
