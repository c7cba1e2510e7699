package unnamed;

/**
 * Told how the upload of a chat file (image, voice, video, thumbnail) goes; on success it gets the
 * server's reply.
 */
interface ChatFileListener {
    /**
     * Called with the upload's progress value; the image/voice listener stores it on the message
     * as is.
     */
    void onProgress(int progress);

    /**
     * Gets the server's raw reply body.
     */
    void onSuccess(String response);

    void onError(String error);
}
