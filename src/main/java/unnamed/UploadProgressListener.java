/*
 * Adapts upload events to a ResultCallback: failures pass the exception message to onError and are
 * logged, success passes the response JSONObject to onData, and progress is ignored.
 */
package unnamed;

import android.util.Log;

import org.json.JSONObject;

class UploadProgressListener extends UploadListener {
    final UploadManager manager;
    private final ResultCallback callback;

    UploadProgressListener(UploadManager api, ResultCallback result) {
        this.manager = api;
        this.callback = result;
    }

    @Override
    public void onProgress(long uploaded, long total) {
    }

    @Override
    public void onFailure(Exception ex) {
        this.callback.onError(ex.getMessage());
        Log.d("UploadTest", "上传失败!  " + ex.getMessage());

    }

    @Override
    public void onSuccess(JSONObject response) {
        this.callback.onData(response);
    }
}
