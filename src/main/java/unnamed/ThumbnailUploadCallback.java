/*
 * Collects the response of an encrypted thumbnail upload into a map supplied by the caller. On
 * success it writes the first entity's uuid and its optional share-secret under the keys "uuid"
 * and "share-secret". Errors are only logged and leave the map unchanged.
 */
package unnamed;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ThumbnailUploadCallback implements ChatFileListener {

    final MessageSender sender;
    final Map result;

    ThumbnailUploadCallback(MessageSender sender, Map result){
        this.sender = sender;
        this.result = result;
    }
    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.debug("sender",
                "encrypted thumbnail uploaded");
        // Both default to empty strings, so a malformed response or an empty entities array still
        // stores both keys, with empty values.
        String uuid = "";
        String shareSecret = "";
        try {
            JSONObject data = new JSONObject(
                    response);
            JSONArray entities = data
                    .getJSONArray("entities");
            JSONObject obj = entities
                    .getJSONObject(0);
            uuid = obj.getString("uuid");
            shareSecret = obj
                    .has("share-secret") ? obj
                            .getString("share-secret") : "";
        } catch (Exception e) {
            // ignore
        }
        // The caller reads these two keys back from the same map; VideoUploadCallback does so
        // right after uploadThumbnail returns.
        result.put("uuid", uuid);
        result.put("share-secret", shareSecret);
    }

    @Override
    public void onError(String error) {
        AppLogger
                .error("sender",
                        "encrypted thumbnail upload error:"
                                + error);
    }

}
