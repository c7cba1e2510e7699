package unnamed;

/**
 * Address of the chat service's REST server.
 */
class ServerConfig {
    /**
     * These are plain fields with no defaults: host and protocol start null and port starts at 0.
     */
    String host;
    int port;
    String protocol;
}
