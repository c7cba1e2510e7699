package unnamed;

import java.util.List;

/**
 * Where the chat service's server address and settings come from.
 */
interface ServerConfigSource {
    ServerConfig getServerConfig();

    /**
     * These are the settings other than the server address.
     */
    List<ConfigItem> getConfigItems();

    boolean isProductionMode();
}
