/*
 * For a successful request whose JSON status equals 9990000, hands the contents array, still as a
 * Gson JsonArray, to onData; other statuses send resMsg to onError, and a failed request sends its
 * raw body.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class ContentsCallback implements HttpCallback {
    final UserCenterApi api;
    private final ResultCallback callback;

    ContentsCallback(UserCenterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        if (result.isSuccess()) {

            JsonParser parser = new JsonParser();
            JsonObject jsonResult = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            // toString gives the JSON text, so a status sent as a quoted string keeps its quotes
            // and never equals 9990000.
            String status = jsonResult.get("status").toString().trim();
            if (status.equals("9990000")) {
                callback.onData(jsonResult.getAsJsonArray("contents"));
            } else {
                final String errorMsg = jsonResult.get("resMsg")
                        .toString();
                callback.onError(errorMsg);
            }
        } else {
            callback.onError((String) result.getObj());
        }

    }

}
