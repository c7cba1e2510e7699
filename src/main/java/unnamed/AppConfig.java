package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the chat service is: the XMPP server (settings chat.host, chat.port, chat.domain), its
 * group service, the relay server for calls and the base address of uploaded chat files.
 */
class AppConfig {
    /**
     * Each getter reads the system properties again, so a property set later takes effect on the
     * next call.
     */
    static final String DEFAULT_HOST = "localhost";
    static final int DEFAULT_PORT = 5222;
    static final int RELAY_PORT = 3478;

    private static AppConfig instance = null;

    private boolean enabled = true;
    private ProductMode productMode = ProductMode.EMProductMode;

    static synchronized AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    String getHost() {
        return System.getProperty("chat.host", DEFAULT_HOST);
    }

    int getPort() {
        // Falls back to 5222 when chat.port is unset or not a number.
        return Integer.getInteger("chat.port", DEFAULT_PORT);
    }

    /**
     * The XMPP domain of the accounts; the host unless chat.domain says otherwise.
     */
    String getDomain() {
        return System.getProperty("chat.domain", getHost());
    }

    /**
     * With all defaults this is "conference.localhost".
     */
    String getGroupDomain() {
        return "conference." + getDomain();
    }

    /**
     * The only relay listed is on the chat host, at the relay port.
     */
    List<ServerAddress> getServerList() {
        List<ServerAddress> list = new ArrayList<ServerAddress>();
        list.add(new ServerAddress(getHost(), RELAY_PORT));
        return list;
    }

    /**
     * Uploaded chat files are served under this address followed by their uuid.
     */
    String getFileBaseUrl() {
        // server.host can put files on a different host than chat, but the port is always 8100.
        String host = System.getProperty("server.host", getHost());
        return "http://" + host + ":8100/chatfiles/";
    }

    boolean isEnabled() {
        return enabled;
    }

    ProductMode getProductMode() {
        return productMode;
    }
}
