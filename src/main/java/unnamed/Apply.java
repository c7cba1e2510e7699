package unnamed;

/**
 * A request to join a group, carried in the muc#user extension of a message to the group's owner.
 */
class Apply {
    private String from;
    private String to;
    private String toNick;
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

    String getToNick() {
        return toNick;
    }

    void setToNick(String toNick) {
        this.toNick = toNick;
    }

    String getReason() {
        return reason;
    }

    void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * The target's nick is passed to the shared element builder under the name tonick.
     */
    String toXML() {
        return GroupUserExtension.element("apply", from, to, "tonick", toNick, reason);
    }
}
