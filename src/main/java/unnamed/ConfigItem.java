package unnamed;

/**
 * One named setting of the chat service.
 */
class ConfigItem {
    final String name;
    final String value;

    ConfigItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
