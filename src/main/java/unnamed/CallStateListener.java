package unnamed;

/**
 * Listener for the state of the current call; CallManager tells it after its own bookkeeping.
 */
interface CallStateListener extends StatusListener {
}
