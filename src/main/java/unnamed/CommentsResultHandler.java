/*
 * Converts every element of a reply's "comments" array into a Comment and passes the list to
 * ResultCallback. It never reads "status", so any successful Result with a parsable array counts
 * as success. Parse errors, a missing array and failures inside the loop all end in
 * onFailure("outtime").
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.Comment;

import java.util.ArrayList;
import java.util.List;

class CommentsResultHandler implements HttpCallback {
    final NetworkClient client;
    private final ResultCallback callback;

    CommentsResultHandler(NetworkClient client, ResultCallback callback) {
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
                JsonArray array = obj.getAsJsonArray("comments");
                List<Comment> list = new ArrayList<Comment>();
                for (int i = 0; i < array.size(); i++)
                {
                    list.add(gson.fromJson(array.get(i), Comment.class));
                }
                callback.onSuccess( list);
            }
            else
            {
                // The failure message is the Result object's own toString, not its payload text.
                callback.onFailure(result.toString());
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
