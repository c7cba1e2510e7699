/*
 * Reads only the status and is_collection fields of a response. It reports is_collection to
 * onSuccess, or the server message or transport payload to onFailure.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class CollectionStatusResultHandler implements HttpCallback {
    final ApiClient owner;
    private final ResultCallback callback;

    CollectionStatusResultHandler(ApiClient owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            JsonObject jsonObject = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            String status = jsonObject.get("status").toString().trim();
            if (status.equals("9990000")) {
                // The flag is passed as its JSON text, so a string value arrives still wrapped in
                // quotes.
                String is_collection = jsonObject.get("is_collection").toString().trim();
                this.callback.onSuccess(is_collection);
            } else {
                // resMsg likewise keeps its JSON form.
                this.callback.onFailure(jsonObject.get("resMsg").toString());
            }
        } else {
            this.callback.onFailure((String) result.getObj());
        }
    }
}
