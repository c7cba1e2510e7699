/*
 * Reports only the outcome of a group action: the status text to onSuccess when it equals 9990000,
 * otherwise resMsg or the transport payload to onFailure. It then dismisses the owner's loading
 * dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class GroupStatusResultHandler implements HttpCallback {
    final GroupApiClient owner;
    private final GroupCallback callback;

    GroupStatusResultHandler(GroupApiClient owner, GroupCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            String status = response.get("status").toString().trim();
            if (status.equals("9990000")) {
                // The success value is the status string itself, since no other field of the
                // response is read here.
                this.callback.onSuccess(status);
            } else {
                this.callback.onFailure(response.get("resMsg").toString());
            }
            this.owner.loadingDialog.dismiss();
        } else {
            this.callback.onFailure((String) result.getObj());
            this.owner.loadingDialog.dismiss();
        }
    }
}
