package unnamed;

/**
 * One named setting of the chat service.
 */
class ConfigItem {
}
