/*
 * Maps the "comments" array of a GroupApiClient reply into a list of Comment objects for
 * GroupCallback, and dismisses the client's loading dialog once a callback has run. A failed
 * Result forwards its payload string as the failure message. Nothing here catches exceptions, so
 * malformed JSON or a missing "status" field propagates out of onResult before the dismiss call.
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

class CommentListHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    CommentListHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            Gson gson = new Gson();

            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            JsonArray array = obj.getAsJsonArray("comments");

            // The comparison uses the JSON text of the field: a numeric 9990000 matches, while the
            // string "9990000" keeps its quotes and does not.
            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                List<Comment> list = new ArrayList<>();

                for (int i = 0; i < array.size(); i++)
                {
                    list.add(gson.fromJson(array.get(i), Comment.class));
                }

                callback.onSuccess(list);
            }
            else
            {
                callback.onFailure(obj.get("resMsg").toString());
            }
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
