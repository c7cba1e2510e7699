package unnamed;

/**
 * A call known to an IQ handler by its Jingle session id.
 */
interface CallEntry {
    /**
     * Handles a Jingle IQ of this session.
     */
    void onSessionIq(JingleIq iq);
}
