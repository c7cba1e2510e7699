/*
 * Builds the server address from the app and security settings, passes through config items from
 * the config manager, and reports production mode. Each call reads the current singleton state, so
 * the results follow later changes to those settings.
 */
package unnamed;

import java.util.List;

/**
 * Supplies the server address and config items.
 */
class ConfigProvider implements ServerConfigSource {
    @Override
    public ServerConfig getServerConfig() {
        ServerConfig config = new ServerConfig();
        config.host = AppConfig.getInstance().getHost();
        // 443 with the https scheme that SSL selects, else 80.
        config.port = SecuritySettings.getInstance().isSslEnabled() ? 443 : 80;
        config.protocol = SecuritySettings.getInstance().isSslEnabled() ? "https" : "http";
        return config;
    }

    @Override
    public List<ConfigItem> getConfigItems() {
        ConfigData data = ConfigManager.getInstance().getConfigData();
        // Returns null, not an empty list, when the manager has no config data.
        return data != null ? data.items : null;
    }

    @Override
    public boolean isProductionMode() {
        return AppConfig.getInstance().isEnabled()
                && AppConfig.getInstance().getProductMode() == ProductMode.EMProductMode;
    }
}
