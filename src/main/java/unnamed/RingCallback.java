/*
 * Parses a successful ring reply as a JSON object and maps the whole object with Gson into one
 * Ring for onData.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.ring.Ring;

class RingCallback implements HttpCallback {
    final RingClient api;
    private final ResultCallback callback;

    RingCallback(RingClient api,ResultCallback callback){
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try {
            if (result.isSuccess()) {
                Ring data;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonObject jsonRings = parser.parse((String) result.getObj())
                        .getAsJsonObject();
                data = gson.fromJson(jsonRings, Ring.class);
                callback.onData(data);

            }
        } catch (Exception e) {
            // Catches parse and mapping errors, and also any exception thrown from inside onData,
            // since that call sits in the same try.
            callback.onError("outtime");
        }

    }
}
