/*
 * Handles replies to suffixed object requests the same way as ObjectResultHandler. It dismisses
 * the owner's dialog if present, then maps the full body onto the caller's class when the status
 * is 9990000.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

class ObjectWithSuffixResultHandler implements HttpCallback {
    final ApiClient owner;
    private final Class dataClass;
    private final ResultCallback callback;

    ObjectWithSuffixResultHandler(ApiClient owner, Class dataClass, ResultCallback callback) {
        this.owner = owner;
        this.dataClass = dataClass;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        // Dismissed before parsing, so it closes even when parsing fails.
        if (this.owner.loadingDialog != null) {
            this.owner.loadingDialog.dismiss();
        }
        if (result.isSuccess()) {
            String strResult = (String) result.getObj();
            try {
                JSONObject jsonResult = new JSONObject(strResult);
                if ("9990000".equals(jsonResult.getString("status"))) {
                    this.callback.onSuccess(new Gson().fromJson(strResult, this.dataClass));
                } else if ("7001202".equals(jsonResult.getString("status"))) {
                    // This status is passed as the failure message in place of resMsg.
                    this.callback.onFailure(jsonResult.getString("status"));
                } else {
                    this.callback.onFailure(jsonResult.getString("resMsg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The failure payload goes through toString here, not a cast.
            this.callback.onFailure(result.getObj().toString());
        }
    }
}
