/*
 * Sends a status request to the fixed base URL with the caller's method, path and params, and
 * hands the reply to a StatusCallback wrapping the caller's ResultCallback.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class StatusApi {
    private Context context;


    public StatusApi(Context context) {
        super();
        this.context = context;
    }

    public void requestStatus(int method, String url, Map<String, Object> params,
                              ResultCallback callback) {
        HttpClient.request(context, "http://203.0.113.10:8100",
                method, url, params, new StatusCallback(this, callback));
    }
}
