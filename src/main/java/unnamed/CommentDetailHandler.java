/*
 * Parses a NetworkClient comment reply and hands the first element of its "comments" array, mapped
 * to Comment, to ResultCallback. Any other status code sends resMsg to onFailure. Every exception
 * in the process, from malformed JSON to an empty array, becomes onFailure("outtime").
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.Comment;

class CommentDetailHandler implements HttpCallback {
    final NetworkClient client;
    private final ResultCallback callback;

    CommentDetailHandler(NetworkClient client, ResultCallback callback) {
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
                JsonObject obj = parser.parse((String)result.getObj()).getAsJsonObject();
                String status = obj.get("status").toString().trim();

                JsonArray array = obj.getAsJsonArray("comments");
                if (status.equals("9990000"))
                {
                    // Only index 0 is read, and an empty array makes get(0) throw, which the catch
                    // below reports as "outtime".
                    callback.onSuccess(gson.fromJson(array.get(0), Comment.class));
                }
                else
                {
                    String resMsg = obj.get("resMsg").toString();
                    callback.onFailure(resMsg);
                }
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
