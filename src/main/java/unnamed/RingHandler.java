/*
 * Maps the whole JSON body of a successful reply onto one Ring with Gson and passes it to
 * ResultCallback, reading no status field. Parse or mapping errors become onFailure("outtime").
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.ring.Ring;

class RingHandler implements HttpCallback {
    final RingClient client;
    private final ResultCallback callback;

    RingHandler(RingClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            if (result.isSuccess())
            {
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
                // Gson fills fields by matching names at the top level of the body; unknown keys
                // are ignored and absent ones keep their defaults.
                Ring ring = gson.fromJson(obj, Ring.class);
                callback.onSuccess(ring);
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
