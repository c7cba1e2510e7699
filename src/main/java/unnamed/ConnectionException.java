/*
 * A checked failure to connect or sign in, built either from a message or from a wrapped cause.
 */
package unnamed;

class ConnectionException extends Exception {
    ConnectionException(String message) {
        super(message);
    }

    ConnectionException(Throwable cause) {
        super(cause);
    }
}
