package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.model.Result;

class BindStatusCallback implements HttpCallback {
    final UserApi api;
    private final ResultCallback callback;

    BindStatusCallback(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        try {
            Bound data;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject jsonRings = parser.parse((String) result.getObj())
                    .getAsJsonObject();

            if (result.isSuccess()) {
                data = gson.fromJson(jsonRings, Bound.class);
                callback.onData(data);
            } else {
                callback.onError(jsonRings.toString());
            }
        } catch (Exception e) {
            callback.onError("outtime");
        }


    }

}
