/*
 * Builds a list of Friend objects from the "friends" array of a GroupApiClient reply and gives it
 * to GroupCallback, or reports resMsg when the status differs from 9990000. A failed Result
 * forwards its payload string instead. A JSON or field error throws out of onResult before the
 * loading dialog is dismissed.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.Friend;

import java.util.ArrayList;
import java.util.List;

class FriendListHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    FriendListHandler(GroupApiClient presenter, GroupCallback callback) {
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
            // The array is fetched before the status test. getAsJsonArray yields null for an
            // absent member, so a reply without "friends" still reaches onFailure when its status
            // does not match.
            JsonArray array = obj.getAsJsonArray("friends");

            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                List<Friend> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++)
                {
                    Friend friend = gson.fromJson(array.get(i), Friend.class);
                    list.add(friend);
                }

                callback.onSuccess(list);
            }
            else
            {
                String msg = obj.get("resMsg").toString();
                callback.onFailure(msg);
            }
            // This runs after either callback.
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
