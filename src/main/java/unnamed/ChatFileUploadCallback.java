/*
 * Carries an upload's outcome back to one message. Progress is stored on the message and passed to
 * the optional caller callback. A successful reply is parsed for the stored file's id and share
 * secret, which set the message's remote address before the sender sends it. A parse failure or an
 * upload error goes to the sender's fail path instead.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Upload listener for an image or voice message: the uploaded file's address goes into the message,
 * which is then sent.
 */
class ChatFileUploadCallback implements ChatFileListener {
    final MessageSender sender;
    final ChatMessage message;
    final EMChatCallback callback;

    ChatFileUploadCallback(MessageSender sender, ChatMessage message, EMChatCallback callback) {
        this.sender = sender;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        message.l = progress;
        if (callback != null) callback.onProgress(progress, null);
    }

    @Override
    public void onSuccess(String response) {
        try {
            // The reply must hold an "entities" array, and only its first element is read. A
            // missing or empty array, or a missing "uuid", throws and takes the fail path.
            JSONObject obj = new JSONObject(response).getJSONArray("entities").getJSONObject(0);
            message.remoteUrl = AppConfig.getInstance().getFileBaseUrl() + obj.getString("uuid");
            // A reply without a share secret leaves the message with an empty secret, not null.
            message.secret = obj.optString("share-secret", "");
        } catch (Exception e) {
            sender.fail(message, "upload file fail");
            return;
        }
        // Sending sits outside the try, so an exception thrown while sending is not reported as an
        // upload failure.
        sender.send(message);
    }

    @Override
    public void onError(String error) {
        sender.fail(message, error);
    }
}
