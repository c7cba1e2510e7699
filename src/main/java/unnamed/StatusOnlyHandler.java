/*
 * Reduces a GroupApiClient reply to its status. The number 9990000 sends that status text to
 * onSuccess, any other value sends resMsg to onFailure, and a failed Result sends its payload
 * string. The loading dialog is dismissed after whichever callback ran.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class StatusOnlyHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    StatusOnlyHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            // A status sent as a JSON string keeps its quotes after toString and so never matches.
            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                callback.onSuccess(status);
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
