/*
 * Turns a collection-list response into a list of Collection objects and reports it to an
 * ApiListener, followed by the is_collection flag. A non-success status reports the server
 * message, and a failed transport result reports its payload as the error.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.group.Collection;
import com.ixlevo.tingshuo.model.Result;

import java.util.ArrayList;
import java.util.List;

class CollectionListResultHandler implements HttpCallback {
    final ApiClient owner;
    private final ApiListener listener;

    CollectionListResultHandler(ApiClient owner, ApiListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = response.getAsJsonArray("collection_users");
            // toString yields the JSON text, so a numeric status 9990000 matches, while a quoted
            // string would keep its quotes.
            String status = response.get("status").toString().trim();
            if (status.equals("9990000")) {
                String is_collection = response.get("is_collection").toString().trim();
                List<Collection> list = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(gson.fromJson(jsonArray.get(i), Collection.class));
                }
                // onData is always called before onStatusFlag, and both are skipped on error.
                this.listener.onData(list);
                this.listener.onStatusFlag(is_collection);
                return;
            }
            this.listener.onError(response.get("resMsg").toString());
        } else {
            this.listener.onError((String) result.getObj());
        }
    }
}
