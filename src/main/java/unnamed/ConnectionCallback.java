package unnamed;

/**
 * Told when the chat connection is (re)made, and of login progress.
 */
interface ConnectionCallback {
    /**
     * Called when the connection is made anew.
     */
    void resetConnection();

    void onProgress(int progress);
}
