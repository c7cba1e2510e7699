package unnamed;

/**
 * A call error with a message only.
 */
class CallException extends Exception {
    CallException(String message) {
        super(message);
    }
}
