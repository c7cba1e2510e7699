package unnamed;

/**
 * State of a call as its listeners see it.
 */
enum ConnectionState {
    /**
     * Ordinals follow declaration order, so reordering changes ordinal() and compareTo results.
     */
    IDLE,
    ACCEPTED,
    CONNECTED,
    DISCONNNECTED;
}
