/*
 * Turns a successful user-wall reply with status 9990000 into a List of UserWall, mapping each
 * element of the contents array with Gson in array order, and passes it to onData; another status
 * passes resMsg, and a failed request its raw body, to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.center.UserWall;

import java.util.ArrayList;
import java.util.List;

class UserWallCallback implements HttpCallback {
    final UserCenterApi api;
    private final ResultCallback callback;

    UserWallCallback(UserCenterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        if (result.isSuccess()) {
            UserWall data;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject jsonUserWalls = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            // Compared as JSON text, so only an unquoted numeric status matches.
            String status = jsonUserWalls.get("status").toString().trim();
            if (status.equals("9990000")) {
                // An empty contents array yields an empty list; a missing one gives null, and the
                // size() call then throws.
                JsonArray jUserWalls = jsonUserWalls
                        .getAsJsonArray("contents");
                List<UserWall> mUserWalls = new ArrayList<UserWall>();
                for (int i = 0; i < jUserWalls.size(); i++) {
                    data = gson.fromJson(jUserWalls.get(i), UserWall.class);
                    mUserWalls.add(data);
                }
                callback.onData(mUserWalls);
            } else {
                final String errorMsg = jsonUserWalls.get("resMsg")
                        .toString();
                callback.onError(errorMsg);
            }
        } else {
            callback.onError((String) result.getObj());
        }

    }

}
