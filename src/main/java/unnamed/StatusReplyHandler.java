/*
 * Reports a GroupApiClient status reply to GroupCallback: the status text on a 9990000 match, and
 * otherwise resMsg with its JSON quotes. A failed Result forwards its payload.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class StatusReplyHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    StatusReplyHandler(GroupApiClient presenter, GroupCallback callback) {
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
            presenter.loadingDialog.dismiss();
        }
        else
        {
            // The cast requires the failure payload to be a String; any other type throws
            // ClassCastException before the dismiss.
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
