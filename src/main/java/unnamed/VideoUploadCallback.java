/*
 * Completes a video message after its file upload. On success it parses the video's uuid and
 * optional share-secret, uploads the thumbnail through MessageSender.uploadThumbnail and reads
 * that thumbnail's uuid and secret from the returned map. It then builds both URLs from the
 * configured file base URL, stores them and the secrets on the video body, and sends the message.
 * Each failure path sets the message status to FAIL, saves it through updateMessageStatus, and
 * gives the optional callback progress 100 followed by error -2.
 */
package unnamed;

import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoUploadCallback implements ChatFileListener {

    final MessageSender sender;
    final String remoteFilePath;
    /**
     * The file at this path is what onSuccess passes to uploadThumbnail.
     */
    final String localFilePath;
    final EMMessage message;
    /**
     * May be null; every notification below is guarded.
     */
    final EMChatCallback callback;
    final VideoMessageBody videoBody;

    VideoUploadCallback(MessageSender sender, String remoteFilePath,
        String localFilePath, EMMessage message, EMChatCallback callback,
        VideoMessageBody videoBody){
        this.sender = sender;
        this.remoteFilePath = remoteFilePath;
        this.localFilePath = localFilePath;
        this.message = message;
        this.callback = callback;
        this.videoBody = videoBody;
    }

    @Override
    public void onProgress(int p) {
        message.l = p;
        if (callback != null)
            callback.onProgress(p, null);
    }

    @Override
    public void onSuccess(String response) {
        // If parsing fails, uuid stays empty, so the send branch is skipped and the message is
        // failed with -2.
        String uuid = "";
        String shareSecret = "";
        try {
            JSONObject data = new JSONObject(response);
            JSONArray entities = data.getJSONArray("entities");
            JSONObject obj = entities.getJSONObject(0);
            uuid = obj.getString("uuid");
            shareSecret = obj
                    .has("share-secret") ? obj
                            .getString("share-secret") : "";
        } catch (Exception e) {
            AppLogger
                    .error("sender",
                            "json parse exception remotefilePath:"
                                    + remoteFilePath);
        }
        try {
            File file = new File(localFilePath);
            AppLogger.debug("sender",
                    "start to upload encrypted thumbnail");
            Map result = sender.uploadThumbnail(file, message);
            // If the map has no "uuid" key, this is null and isEmpty treats it as empty; thumbUrl
            // then ends in the text "null", but it is only logged.
            String thumbUuid = (String) result.get("uuid");
            String thumbShareSecret = (String) result
                    .get("share-secret");
            // The URL is the base URL followed directly by the uuid, with no separator added.
            String thumbUrl = AppConfig
                    .getInstance().getFileBaseUrl() + thumbUuid;
            AppLogger
                    .debug("sender",
                            "thumbail uploaded to:" + thumbUrl);
            // The message is sent only when both the video and the thumbnail uuids are non-empty;
            // otherwise it is marked failed and the caller gets error -2.
            if (!TextUtils.isEmpty(uuid)) {
                if (!TextUtils.isEmpty(thumbUuid)) {
                    // escape '#' so the URLs stay valid
                    String _videoUrl = (AppConfig.getInstance()
                            .getFileBaseUrl() + uuid)
                            .replaceAll("#", "%23");
                    // For example, a thumbnail URL ending in "a#b" becomes "a%23b".
                    String thumbUrl2 = thumbUrl
                            .replaceAll("#", "%23");
                    videoBody.e = _videoUrl;
                    videoBody.h = !TextUtils
                            .isEmpty(thumbUrl2) ? thumbUrl2
                            : _videoUrl;
                    videoBody.f = shareSecret;
                    videoBody.j = thumbShareSecret;
                    // send msg
                    sender.sendVideoMsg(message);
                    AppLogger.debug("sender",
                            "sent msg sucessfully:"
                                    + message.toString());
                } else {
                    message.c = MessageStatus.FAIL;
                    sender.updateMessageStatus(message);
                    if (callback != null) {
                        callback.onProgress(100, null);
                        callback.onError(
                                -2, "upload file fail");
                    }
                }
            } else {
                message.c = MessageStatus.FAIL;
                sender.updateMessageStatus(message);
                if (callback != null) {
                    callback.onProgress(100, null);
                    callback.onError(
                            -2, "upload file fail");
                }
            }
        } catch (Exception e) {
            // Any exception from the thumbnail upload or send marks the message failed and reports
            // -2 with the exception message.
            e.printStackTrace();
            message.c = MessageStatus.FAIL;
            sender.updateMessageStatus(message);
            if (callback != null) {
                callback.onProgress(100, null);
                callback.onError(
                        -2, e.getMessage());
            }
        }
    }

    /**
     * Covers a failed upload of the video itself, so no thumbnail upload is attempted. The message
     * gets the same FAIL status and -2 error as onSuccess's failures, carrying the upload error
     * text.
     */
    @Override
    public void onError(String error) {
        AppLogger.debug("sender", "upload error:" + error);
        message.c = MessageStatus.FAIL;
        sender.updateMessageStatus(message);
        if (callback != null) {
            callback.onProgress(100, null);
            callback.onError(-2, error);
        }
    }
}
