/*
 * Builds a UserCenter from a successful reply whose status equals 9990000: user_data and stat_data
 * are mapped with Gson into UserData and StatData, and each user_wall element into a UserWall kept
 * in reply order. Other statuses pass resMsg to onError, and a failed request passes its raw body.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.user.center.StatData;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.model.user.center.UserWall;

import java.util.ArrayList;
import java.util.List;

class UserCenterCallback implements HttpCallback {
    final UserCenterApi api;
    private final ResultCallback callback;

    UserCenterCallback(UserCenterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {


        if (result.isSuccess()) {
            UserCenter data;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            JsonObject jsonResult = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            // Compared as JSON text, so a status sent as a quoted string would not match.
            String status = jsonResult.get("status").toString().trim();
            if (status.equals("9990000")) {
                // 得到一个个人信息类
                data = new UserCenter();
                JsonObject jUserData = jsonResult
                        .getAsJsonObject("user_data");
                // An absent key gives a null JsonObject, which Gson maps to a null field.
                JsonObject jStatData = jsonResult
                        .getAsJsonObject("stat_data");
                // 设置个人信息类中的对象值
                data.setUserData(gson.fromJson(jUserData, UserData.class));
                data.setStatData(gson.fromJson(jStatData, StatData.class));
                JsonArray jUserWallData = jsonResult
                        .getAsJsonArray("user_wall");
                List<UserWall> mUserWalls = new ArrayList<UserWall>();
                // user_wall must be present as an array; if it is missing, size() is called on
                // null and throws, and nothing in this method catches it.
                for (int i = 0; i < jUserWallData.size(); i++) {
                    UserWall wall = gson.fromJson(jUserWallData.get(i),
                            UserWall.class);
                    mUserWalls.add(wall);
                    data.setUserWall(mUserWalls);
                }
                callback.onData(data);
            } else {
                final String errorMsg = jsonResult.get("resMsg").toString();
                callback.onError(errorMsg);
            }
        } else {
            callback.onError((String) result.getObj());
        }

    }

}
