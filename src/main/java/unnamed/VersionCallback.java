/*
 * Reads status from a successful version reply and, when it equals 9990000, maps the entire body,
 * not a nested field, with Gson into the class passed from VersionApi and hands it to onData;
 * another status sends resMsg, and a failed request the body's text, to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCallback implements HttpCallback {
    final VersionApi api;
    private final ResultCallback callback;
    private final Class type;

    VersionCallback(VersionApi api, Class type, ResultCallback callback) {
        this.api = api;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {

            String res = (String) result.getObj();
            try {

                JSONObject obj = new JSONObject(res);
                String status = obj.getString("status");
                // Android's getString turns a numeric status into text, so both 9990000 and
                // "9990000" pass.
                if ("9990000".equals(status)) {
                    Gson gson = new Gson();
                    Object verobj = gson.fromJson(res, this.type);
                    callback.onData(verobj);
                } else {
                    final String errorMsg = obj.getString("resMsg");
                    callback.onError(errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            final String errorMsg = result.getObj().toString();
            callback.onError(errorMsg);
        }
    }
}
