package unnamed;

/**
 * How a call ended: the reason carried by a Jingle session-terminate.
 */
enum CallState {
    SUCCESS("success"),
    DECLINE("decline"),
    BUSY("busy"),
    CONNECTIVITY_ERROR("connectivity-error"),
    FAILED_TRANSPORT("failed-transport");

    final String reason;

    CallState(String reason) {
        this.reason = reason;
    }

    /**
     * Null for an unknown reason. onTerminated then tells the peer nothing.
     */
    static CallState parse(String reason) {
        for (CallState state : values()) {
            if (state.reason.equals(reason)) return state;
        }
        return null;
    }
}
