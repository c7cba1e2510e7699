/*
 * Maps the "playlist_data" array of a NetworkClient reply to PlaylistData objects and, if the
 * Result succeeded, hands the list to PlaylistCallback. The payload is parsed and the list built
 * before the success check. No status field is read.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;

import java.util.ArrayList;
import java.util.List;

class PlaylistDataHandler implements HttpCallback {
    final NetworkClient client;
    private final PlaylistCallback callback;

    PlaylistDataHandler(NetworkClient client, PlaylistCallback callback) {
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
            JsonArray array = obj.getAsJsonArray("playlist_data");

            List<PlaylistData> list = new ArrayList<>();
            for (int i = 0; i < array.size(); i++)
            {
                PlaylistData userplaylist = gson.fromJson(array.get(i), PlaylistData.class);
                list.add(userplaylist);
            }

            if (result.isSuccess())
            {
                callback.onSuccess(list);
            }
            else
            {
                // Reached only when a failed Result still carries a JSON object with a
                // "playlist_data" array; otherwise the catch reports "outtime".
                callback.onFailure(obj.toString());
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
