package unnamed;

/**
 * Holds the chat service's settings: the source of its server address and the settings loaded.
 */
class ConfigManager {
    private static ConfigManager instance = null;

    private final ServerConfigSource source = new ConfigProvider();
    private ConfigData configData = null;

    static synchronized ConfigManager getInstance() {
        if (instance == null) instance = new ConfigManager();
        return instance;
    }

    ServerConfigSource getSource() {
        return source;
    }

    synchronized ConfigData getConfigData() {
        return configData;
    }

    synchronized void setConfigData(ConfigData configData) {
        this.configData = configData;
    }
}
