/*
 * Turns a GroupApiClient reply into a list of AttentionUser objects, reports it through
 * GroupCallback, then dismisses the client's loading dialog. A successful Result carries a JSON
 * string whose "contents" array is mapped element by element with Gson. A failed Result passes its
 * payload string straight to onFailure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.AttentionUser;

import java.util.ArrayList;
import java.util.List;

class AttentionUserListHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    AttentionUserListHandler(GroupApiClient presenter, GroupCallback callback) {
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
            JsonArray array = obj.getAsJsonArray("contents");

            // Gson's toString gives the JSON form of the field, so only a numeric status of
            // 9990000 matches. A quoted "9990000" keeps its quotation marks and falls through to
            // onFailure.
            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                List<AttentionUser> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++)
                {
                    list.add(gson.fromJson(array.get(i), AttentionUser.class));
                }

                callback.onSuccess(list);
            }
            else
            {
                // The message keeps its JSON quoting, so a resMsg of busy arrives wrapped in
                // double quotes.
                callback.onFailure(obj.get("resMsg").toString());
            }
            // An exception above leaves the dialog showing.
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
