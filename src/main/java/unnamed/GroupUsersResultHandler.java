/*
 * Converts the group_users array into GroupUser objects and passes the list to onSuccess, or
 * reports resMsg or the transport payload to onFailure. In both cases the owner's loading dialog
 * is dismissed afterwards.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.GroupUser;

import java.util.ArrayList;
import java.util.List;

class GroupUsersResultHandler implements HttpCallback {
    final GroupApiClient owner;
    private final GroupCallback callback;

    GroupUsersResultHandler(GroupApiClient owner, GroupCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = response.getAsJsonArray("group_users");
            String status = response.get("status").toString().trim();
            // Status is compared as JSON text, so only a numeric 9990000 passes.
            if (status.equals("9990000")) {
                List<GroupUser> list = new ArrayList();
                // An empty array gives an empty list, which is still a success.
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(gson.fromJson(jsonArray.get(i), GroupUser.class));
                }
                this.callback.onSuccess(list);
            } else {
                this.callback.onFailure(response.get("resMsg").toString());
            }
            // Called after the callback, on this path and on the failure path below.
            this.owner.loadingDialog.dismiss();
        } else {
            this.callback.onFailure((String) result.getObj());
            this.owner.loadingDialog.dismiss();
        }
    }
}
