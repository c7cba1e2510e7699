/*
 * Holds one process-wide settings holder, created on first request. Both accessors are
 * synchronized, and the data starts out null.
 */
package unnamed;

/**
 * Holds the chat service's settings loaded.
 */
class ConfigManager {
    private static ConfigManager instance = null;

    private ConfigData configData = null;

    static synchronized ConfigManager getInstance() {
        if (instance == null) instance = new ConfigManager();
        return instance;
    }

    /**
     * Returns null until data has been assigned, so callers must handle null.
     */
    synchronized ConfigData getConfigData() {
        return configData;
    }
}
