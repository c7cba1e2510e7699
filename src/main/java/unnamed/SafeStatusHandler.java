/*
 * Reports only the outcome of a GroupApiClient status reply: the status text on a 9990000 match,
 * otherwise resMsg, and then dismisses the loading dialog. A failed Result forwards its payload
 * string and also dismisses the dialog.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class SafeStatusHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    SafeStatusHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            try {
                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
                // Only a numeric 9990000 matches, because toString keeps the quotes on a JSON
                // string value.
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
            } catch (Exception e){
                // The dismiss call is skipped on this path, so a parse error reports "outtime" but
                // leaves the loading dialog open.
                callback.onFailure("outtime");
            }
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
