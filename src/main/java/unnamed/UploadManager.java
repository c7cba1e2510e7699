/*
 * Runs a three-step image upload. startUpload installs an UploadProgressListener and asks for an
 * access key; AccessKeyCallback then calls requestUploadInfo, and UploadTokenCallback calls
 * uploadImage with the token and file name, whose upload reports to the same listener. The device
 * id read in the first step is reused by the later steps, and the listener must be set before any
 * callback fails.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadManager {
    /**
     * Shared with both callbacks, which report failures through it; it is null until startUpload
     * runs.
     */
    UploadListener uploadListener;
    private String type;
    private Context context;
    private String playlistId;
    private String userId;
    private String groupId;
    private String content;
    private String deviceId;

    public UploadManager(Context context, String type, String playlistId, String userId) {
        this.context = context;
        this.type = type;
        this.playlistId = playlistId;
        this.userId = userId;
    }

    /**
     * Sets groupId and content instead of playlistId, which stays null, so no playlist fields are
     * sent.
     */
    public UploadManager(Context context, String type, String groupId, String userId, String content) {
        this.context = context;
        this.type = type;
        this.groupId = groupId;
        this.content = content;
        this.userId = userId;
    }

    public void fetchUploadToken(final String filePath) {
        Map<String, Object> params = new HashMap();
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Stored in the field because requestUploadInfo and uploadImage send it again; getDeviceId
        // needs the phone-state permission.
        deviceId = phoneMgr.getDeviceId();
        params.put("uuid", deviceId);
        HttpClient.request(context, "http://203.0.113.10:8300", 1, "/qinius", params, new AccessKeyCallback(this, filePath));
    }

    /**
     * 先获取accesskey，再获取上传token，最后上传图片
     */
    public void startUpload(final String filePath, ResultCallback callback) {
        uploadListener = new UploadProgressListener(this, callback);
        fetchUploadToken(filePath);
    }

    public void requestUploadInfo(final String filePath, final String accesskey) {
        Map<String, Object> params = new HashMap();
        params.put("uuid", this.deviceId);
        params.put("accesskey", accesskey);
        params.put("type", this.type);

        // Left out when playlistId is null, as after the second constructor.
        if (playlistId != null)
            params.put("playlist_id", this.playlistId);

        HttpClient.request(context, "http://203.0.113.10:8300", 0, "/qinius", params, new UploadTokenCallback(this, filePath));
    }


    public void uploadImage(String filePath, String token, String fileName) {

        UploadParams params = new UploadParams();
        params.mimeType = "image/jpg";
        params.params = new HashMap<>();
        params.params.put("x:user_id", this.userId);

        if (playlistId != null) {
            params.params.put("x:playlist_id", this.playlistId);
        }

        params.params.put("x:endUser", this.deviceId);
        // For type "31" the group id, the content and an x:type of "2" are added to the upload
        // params.
        if (this.type.equals("31")) {
            params.params.put("x:group_id", this.groupId);
            params.params.put("x:type", "2");
            params.params.put("x:content", content);
        }

        Uri uri = Uri.fromFile(new File(filePath));
        // The server's name gets the extension; for example, "a1b2" becomes "a1b2.jpg".
        fileName += ".jpg";
        QiniuUploader.upload(this.context, token, fileName, uri, params, this.uploadListener);
        Log.e("file-name----1", uri.toString());
    }


}
