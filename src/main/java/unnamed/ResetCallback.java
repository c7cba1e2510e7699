/*
 * Maps a reset reply with Gson into a Reset for onData when the request succeeded, and otherwise
 * sends the parsed body's JSON text to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.Reset;

class ResetCallback implements HttpCallback {
    final UserApi api;
    private final ResultCallback callback;

    ResetCallback(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        try {
            Reset data;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // The body is parsed before the success check, so any non-JSON or non-object body,
            // successful or not, is reported as "outtime".
            JsonObject jsonResult = parser.parse((String) result.getObj())
                    .getAsJsonObject();

            if (result.isSuccess()) {
                data = gson.fromJson(jsonResult, Reset.class);
                callback.onData(data);
            } else {
                callback.onError(jsonResult.toString());
            }
        } catch (Exception e) {
            callback.onError("outtime");
        }


    }

}
