package unnamed;

/**
 * Hears how a chat call (sign-in, group work, a file sent with a message) ends.
 */
public interface EMChatCallback {
    void onConnected();

    void onError(int errorCode, String message);

    /**
     * Both defaults do nothing; implementers need only the first two.
     */
    default void onProgress(int progress, String status) {
    }

    default void onDisconnected(int errorCode, String message) {
    }
}
