package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

/**
 * Handles a status-only reply for a GroupApiClient request and reports the outcome to the
 * callback. A failed Result passes its failure text to onFailure.
 */
class StatusResponseHandler implements HttpCallback
{
    final GroupApiClient presenter;
    private final GroupCallback callback;

    StatusResponseHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            // toString() returns the JSON text, so this only matches when status is a JSON number;
            // a quoted "9990000" keeps its quotes and fails the check.
            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                callback.onSuccess(status);
            }
            else
            {
                // The message is JSON-serialized, so a string resMsg reaches the callback with its
                // surrounding quotes.
                String msg = obj.get("resMsg").toString();
                callback.onFailure(msg);
            }
            // If parsing throws, the dialog stays open.
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
