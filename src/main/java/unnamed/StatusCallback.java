/*
 * Checks only the status of a reply: if the request succeeded and the status text equals 9990000,
 * that status string itself is passed to onData; otherwise resMsg, or the raw body for a failed
 * request, goes to onError.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class StatusCallback implements HttpCallback {
    final StatusApi api;
    private final ResultCallback callback;

    StatusCallback(StatusApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        if (result.isSuccess()) {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            String status = obj.get("status").toString().trim();

            if (status.equals("9990000")) {
                callback.onData(status);

            } else {
                // toString keeps a string message in its JSON quotes.
                final String errorMsg = obj.get("resMsg").toString();

                callback.onError(errorMsg);
            }
        } else {
            callback.onError((String) result.getObj());
        }
    }

}
