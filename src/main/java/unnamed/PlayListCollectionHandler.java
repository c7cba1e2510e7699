/*
 * Turns a NetworkClient reply into a list of PlayListCollection objects from its "contents" array
 * and sends it to ResultCallback. It never checks result.isSuccess(); the status field alone
 * decides. A failed Result whose payload is not JSON therefore lands in the catch.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.playlist.PlayListCollection;

import java.util.ArrayList;
import java.util.List;

class PlayListCollectionHandler implements HttpCallback {
    final NetworkClient client;
    private final ResultCallback callback;

    PlayListCollectionHandler(NetworkClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            Gson gson = new Gson();

            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String)result.getObj()).getAsJsonObject();
            JsonArray array = obj.getAsJsonArray("contents");
            List<PlayListCollection> list = new ArrayList<>();

            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                for (int i = 0; i < array.size(); i++)
                {
                    PlayListCollection playlistcollection = gson.fromJson(array.get(i), PlayListCollection.class);
                    list.add(playlistcollection);
                }
                callback.onSuccess(list);
            }
            else
            {
                // The failure message is the whole response object's JSON text, not resMsg.
                callback.onFailure(obj.toString());
            }
        }
        catch (Exception e)
        {
            // The exception's own message is passed on, and getMessage can return null, so callers
            // may receive null here.
            callback.onFailure(e.getMessage());
        }
    }
}
