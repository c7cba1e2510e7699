package unnamed;

/**
 * Message chat type
 *
 */
public enum ChatType {
    /**
     * Single chat message
     */
    Chat,

    /**
     * group chat message
     */
    GroupChat;
}
