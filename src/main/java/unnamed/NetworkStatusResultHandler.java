/*
 * Checks only the "status" field of a NetworkClient reply: 9990000 calls onSuccess with that
 * status text, and any other value calls onFailure with resMsg. A failed Result reports its
 * toString. Any exception, including a missing "status" or "resMsg" field, becomes
 * onFailure("outtime").
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class NetworkStatusResultHandler implements HttpCallback  {
    final NetworkClient client;
    private final ResultCallback callback;

    NetworkStatusResultHandler(NetworkClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            if (result.isSuccess())
            {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
                String status = obj.get("status").toString().trim();
                if (status.equals("9990000"))
                {
                    // The argument is the literal status text 9990000, so callers learn nothing
                    // beyond the match.
                    callback.onSuccess(status);
                }
                else
                {
                    callback.onFailure(obj.get("resMsg").toString());
                }
            }
            else
            {
                callback.onFailure(result.toString());
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
