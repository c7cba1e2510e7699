/*
 * Reads the "groups" array of a GroupApiClient reply, maps each element to Group with Gson and
 * passes the list to GroupCallback; an empty array yields an empty list. A status other than
 * 9990000 passes resMsg to onFailure, and a failed Result passes its payload string. The loading
 * dialog is dismissed after the callback on both branches.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.Group;

import java.util.ArrayList;
import java.util.List;

class GroupListHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    GroupListHandler(GroupApiClient presenter, GroupCallback callback) {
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
            JsonArray array = obj.getAsJsonArray("groups");

            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                List<Group> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++)
                {
                    Group group = gson.fromJson(array.get(i), Group.class);
                    list.add(group);
                }

                callback.onSuccess(list);
            }
            else
            {
                // toString keeps the JSON quoting, so a resMsg of no group is delivered wrapped in
                // double quotes.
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
