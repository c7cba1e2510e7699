/*
 * Checks the "status" field of a GroupApiClient reply and calls GroupCallback. It calls onSuccess
 * with the status text when the status is the number 9990000, onFailure with resMsg otherwise, and
 * onFailure with the payload string for a failed Result. No exception is caught here, so a
 * malformed body or a missing field throws out of onResult without dismissing the loading dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class StatusAckHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    StatusAckHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                callback.onSuccess(status);
            }
            else
            {
                callback.onFailure(obj.get("resMsg").toString());
            }
            // Runs on either branch.
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
