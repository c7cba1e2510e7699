package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings loaded for the chat service.
 */
class ConfigData {
    /**
     * Starts empty; the list object is never replaced.
     */
    final List<ConfigItem> items = new ArrayList<ConfigItem>();
}
