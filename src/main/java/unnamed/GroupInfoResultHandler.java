/*
 * Converts the group object of a response into a Group for onSuccess, or reports resMsg or the
 * transport payload to onFailure. It then dismisses the owner's loading dialog on every path.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.Group;

class GroupInfoResultHandler implements HttpCallback {
    final GroupApiClient owner;
    private final GroupCallback callback;

    GroupInfoResultHandler(GroupApiClient owner, GroupCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            // Read before the status check; on failure it may be null and is simply not used.
            JsonObject group = response.getAsJsonObject("group");
            String status = response.get("status").toString().trim();
            if (status.equals("9990000")) {
                this.callback.onSuccess(gson.fromJson(group, Group.class));
            } else {
                this.callback.onFailure(response.get("resMsg").toString());
            }
            // Dismissal comes after the callback, so the dialog is still shown while the callback
            // runs.
            this.owner.loadingDialog.dismiss();
        } else {
            this.callback.onFailure((String) result.getObj());
            this.owner.loadingDialog.dismiss();
        }
    }
}
