package unnamed;

import org.json.JSONObject;

/**
 * Hears how a file upload goes; called on the main thread.
 */
abstract class UploadListener {
    /**
     * Reports how much of total has been uploaded so far.
     */
    public abstract void onProgress(long uploaded, long total);

    public abstract void onFailure(Exception ex);

    public abstract void onSuccess(JSONObject response);
}
