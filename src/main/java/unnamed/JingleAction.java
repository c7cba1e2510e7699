/*
 * Maps each Jingle action to the attribute text that JingleIq writes and parses; parse searches
 * the constants one by one for a matching text.
 */
package unnamed;

/**
 * The action attribute of a Jingle IQ, with its name on the wire.
 */
enum JingleAction {
    CONTENT_ACCEPT("content-accept"),
    CONTENT_ADD("content-add"),
    CONTENT_MODIFY("content-modify"),
    CONTENT_REJECT("content-reject"),
    CONTENT_REMOVE("content-remove"),
    DESCRIPTION_INFO("description-info"),
    SECURITY_INFO("security-info"),
    SESSION_ACCEPT("session-accept"),
    SESSION_INFO("session-info"),
    SESSION_INITIATE("session-initiate"),
    SESSION_TERMINATE("session-terminate"),
    CALL_ACCEPT("call-accept"),
    CALLER_RELAY("caller-relay");

    final String name;

    JingleAction(String name) {
        this.name = name;
    }

    static JingleAction parse(String name) {
        for (JingleAction action : values()) {
            if (action.name.equals(name)) return action;
        }
        // Unknown or null text yields null rather than an exception, so callers must cope with a
        // null action.
        return null;
    }
}
