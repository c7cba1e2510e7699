/*
 * Sends one request to a fixed host and lets SimpleStatusResultHandler report only its success
 * status or error message.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class StatusApiClient {
    private Context context;

    public StatusApiClient(Context context) {
        this.context = context;
    }

    public void requestStatus(int method, String url, Map<String, Object> params, ResultCallback callback) {
        HttpClient.request(this.context, "http://203.0.113.10:8100", method, url, params, new SimpleStatusResultHandler(this, callback));
    }
}
