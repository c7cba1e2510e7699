/*
 * Takes a GroupApiClient reply, maps the first entry of its "comments" array to a Comment and
 * passes it to GroupCallback. Other status codes send resMsg to onFailure, and a failed Result
 * sends its payload string. The loading dialog is dismissed after either callback.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.Comment;

class FirstCommentHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    FirstCommentHandler(GroupApiClient presenter, GroupCallback callback) {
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
            String status = obj.get("status").toString().trim();
            JsonArray array = obj.getAsJsonArray("comments");

            if (status.equals("9990000"))
            {
                // There is no try block here, so an empty "comments" array makes get(0) throw out
                // of onResult, skipping both onSuccess and the dismiss.
                Comment commentdata = gson.fromJson(array.get(0), Comment.class);
                callback.onSuccess(commentdata);
            }
            else
            {
                String msg = obj.get("resMsg").toString();
                callback.onFailure(msg);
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
