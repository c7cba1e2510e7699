/*
 * Reads the relation field of a successful reply whose status equals 9990000 and passes it to
 * onData as trimmed JSON text; other statuses pass resMsg, and a failed request passes its raw
 * body, to onError.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class RelationCallback implements HttpCallback {
    final UserCenterApi api;
    private final ResultCallback callback;

    RelationCallback(UserCenterApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {

        if (result.isSuccess()) {

            JsonParser parser = new JsonParser();
            JsonObject jsonResult = parser.parse((String) result.getObj())
                    .getAsJsonObject();
            String status = jsonResult.get("status").toString().trim();
            if (status.equals("9990000")) {
                // relation stays null when the field is missing, since get returns null and
                // toString throws into the empty catch; onData then receives null.
                String relation = null;
                 try{
                     relation = jsonResult.get("relation").toString().trim();
                 }catch (Exception e){

                 }
                callback.onData(relation);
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
