package unnamed;

/**
 * Told of every state change of a call.
 */
interface StatusListener {
    /**
     * Called with the new state and the error that goes with it.
     */
    void onCallStateChanged(ConnectionState state, ConnectionError error);
}
