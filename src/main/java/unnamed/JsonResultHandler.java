/*
 * Parses any NetworkClient reply payload as a JSON object and hands it to JsonCallback: the whole
 * object on success, its JSON text on failure.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class JsonResultHandler implements HttpCallback {
    final NetworkClient client;
    private final JsonCallback callback;

    JsonResultHandler(NetworkClient client, JsonCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            JsonParser parser = new JsonParser();
            // Parsing runs before the success check, so a failed Result whose payload is not a
            // JSON object string ends in onFailure("outtime").
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            if (result.isSuccess())
            {
                callback.onSuccess(obj);
            }
            else
            {
                callback.onFailure(obj.toString());
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
