package unnamed;

/**
 * Whether the chat service's REST server is reached over SSL (setting chat.ssl, off by default).
 */
class SecuritySettings {
    private static SecuritySettings instance = null;

    static synchronized SecuritySettings getInstance() {
        if (instance == null) instance = new SecuritySettings();
        return instance;
    }

    boolean isSslEnabled() {
        // Reads a JVM system property, not a stored setting; unset, or anything but "true" in any
        // case, means off.
        return Boolean.getBoolean("chat.ssl");
    }
}
