/*
 * Reports whether a request succeeded: the status text to onSuccess when it equals 9990000,
 * otherwise resMsg or the transport payload to onFailure.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class SimpleStatusResultHandler implements HttpCallback {
    final StatusApiClient owner;
    private final ResultCallback callback;

    SimpleStatusResultHandler(StatusApiClient owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            // toString gives the JSON text, so a numeric status matches and a quoted one would
            // not.
            String status = response.get("status").toString().trim();
            if (status.equals("9990000")) {
                this.callback.onSuccess(status);
            } else {
                this.callback.onFailure(response.get("resMsg").toString());
            }
        } else {
            this.callback.onFailure((String) result.getObj());
        }
    }
}
