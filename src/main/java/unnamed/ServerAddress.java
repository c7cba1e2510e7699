package unnamed;

/**
 * A relay (STUN/TURN) server used for call candidates.
 */
class ServerAddress {
    /**
     * Both fields are final, so an address never changes once made.
     */
    final String host;
    final int port;

    ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
