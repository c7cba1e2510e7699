package unnamed;

/**
 * Message direction type
 *
 */
public enum MessageDirection {
    /**
     * message which I send
     */
    SEND,

    /**
     * message which received from other side
     */
    RECEIVE;
}
