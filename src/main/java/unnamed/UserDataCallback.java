/*
 * Handles replies from requestWithDialog. It first dismisses the UserApi's loading dialog, then
 * for a successful reply with status 9990000 parses user_data with Gson into the class given at
 * construction and passes it to onData; other statuses send resMsg, and a failed request the
 * body's text, to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

class UserDataCallback implements HttpCallback {
    final UserApi api;
    private final Class type;
    private final ResultCallback callback;

    UserDataCallback(UserApi api, Class type, ResultCallback callback) {
        this.api = api;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        String res = (String) result.getObj();
        // Dismissed before anything else, so the dialog closes whatever the reply holds.
        if (api.loadingDialog != null) {
            api.loadingDialog.dismiss();
        }
        Object _res = null;
        if (result.isSuccess()) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(res);
                // Android's getString coerces numbers to text, so the status matches whether it is
                // sent as 9990000 or "9990000".
                String status = obj.getString("status");
                if (status.equals("9990000")) {
                    String data = obj.getString("resMsg");
                    String userStr = obj.getString("user_data");

                    Gson gson = new Gson();
                    _res = gson.fromJson(userStr, this.type);
                    callback.onData(_res);
                } else {
                    String errormsg = obj.getString("resMsg");
                    callback.onError(errormsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String errorMsg = result.getObj().toString();
            callback.onError(errorMsg);

        }
    }
}
