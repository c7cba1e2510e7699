/*
 * Handles the upload-token reply, the second step: on success it reads token and file_name and
 * calls the manager's uploadImage with the same file path; a failed request or bad JSON goes to
 * the manager's uploadListener.
 */
package unnamed;

import android.util.Log;

import com.ixlevo.tingshuo.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

class UploadTokenCallback implements HttpCallback {
    final UploadManager manager;
    private final String filePath;

    UploadTokenCallback(UploadManager api, String filePath) {
        this.manager = api;
        this.filePath = filePath;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            String res = (String) result.getObj();
            try {
                JSONObject obj = new JSONObject(res);
                // status, token and file_name must all be present; a missing one throws
                // JSONException and fails the upload.
                String status = obj.getString("status");
                String token = obj.getString("token");
                String fileName = obj.getString("file_name");
                manager.uploadImage(filePath, token, fileName);
            } catch (JSONException e) {
                e.printStackTrace();
                manager.uploadListener.onFailure(e);
            }
            Log.e("result--gettoken:", "token response received");

        } else {
            manager.uploadListener.onFailure(new Exception((String) result.getObj()));
        }
    }
}
