/*
 * For a successful request with status 9990000, maps the contents object of the reply into a
 * Singer and passes it to onData; a different status passes resMsg, and a failed request its raw
 * body, to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.Singer;

class SingerCallback implements HttpCallback {
    final UserCenterApi api;
    private final ResultCallback callback;

    SingerCallback(UserCenterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        if (result.isSuccess()) {
            Singer data;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            // There is no try block here, so a body that is not a JSON object, or one without
            // status, throws to the caller of onResult instead of reaching onError.
            JsonObject jsonResult = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            String status = jsonResult.get("status").toString().trim();
            if (status.equals("9990000")) {
                JsonObject jSinger = jsonResult
                        .getAsJsonObject("contents");

                 data  =  gson.fromJson(jSinger, Singer.class);

                callback.onData(data);
            } else {
                final String errorMsg = jsonResult.get("resMsg")
                        .toString();
                callback.onError(errorMsg);
            }
        } else {
            callback.onError((String) result.getObj());
        }

    }

}
