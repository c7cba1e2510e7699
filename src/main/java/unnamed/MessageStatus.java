package unnamed;

/**
 * Message status
 *
 */
public enum MessageStatus {
    /**
     * Message had been sent successfully
     */
    SUCCESS,

    /**
     * Message sent fail
     */
    FAIL,

    /**
     * Message is being send
     */
    INPROGRESS,
    /**
     * Not yet sent; no status comment is given for this value.
     */
    CREATE;
}
