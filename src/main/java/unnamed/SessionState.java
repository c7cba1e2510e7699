package unnamed;

/**
 * State of a Jingle session.
 */
enum SessionState {
    PENDING,
    ACTIVE,
    CLOSED;
}
