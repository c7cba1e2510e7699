/*
 * Turns the bind-status reply into a Bound object for the ResultCallback. The body is parsed as a
 * JSON object before the success flag is checked, so a failed request's message must also be JSON
 * to reach onError as its JSON text; any exception, including a non-JSON body, becomes
 * onError("outtime").
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.Result;

class BindStatusCallback implements HttpCallback {
    final UserApi api;
    private final ResultCallback callback;

    BindStatusCallback(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        try {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse((String) result.getObj())
                    .getAsJsonObject();

            if (result.isSuccess()) {
                callback.onData(gson.fromJson(json, Bound.class));
            } else {
                callback.onError(json.toString());
            }
        } catch (Exception e) {
            callback.onError("outtime");
        }


    }

}
