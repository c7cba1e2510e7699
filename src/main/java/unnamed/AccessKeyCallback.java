/*
 * Receives the access-key reply in the upload chain and moves the chain on by calling
 * requestUploadInfo, or reports failure through the manager's uploadListener.
 */
package unnamed;

import android.util.Log;

import com.ixlevo.tingshuo.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

class AccessKeyCallback implements HttpCallback {
    final UploadManager manager;
    private final String filePath;

    AccessKeyCallback(UploadManager api, String filePath) {
        this.manager = api;
        this.filePath = filePath;
    }


    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            String res = (String) result.getObj();
            try {
                JSONObject obj = new JSONObject(res);
                // getString throws JSONException if accesskey is missing, which lands in the catch
                // and fails the upload.
                String accesskey = obj.getString("accesskey");

                manager.requestUploadInfo(filePath, accesskey);
            } catch (JSONException e) {
                e.printStackTrace();
                manager.uploadListener.onFailure(e);
            }
            // Runs after both the success path and the catch path.
            Log.e("result--gettoken:", "accesskey response received");

        } else {
            manager.uploadListener.onFailure(new Exception((String) result.getObj()));
        }
    }
}
