/*
 * Turns the remark_users array into Remark objects and reports both the list and the is_remark
 * flag to an ExtendedResultCallback. It dismisses the owner's loading dialog once the response is
 * handled.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.model.Result;

import java.util.ArrayList;
import java.util.List;

class GroupRemarkResultHandler implements HttpCallback {
    final GroupApiClient owner;
    private final ExtendedResultCallback listener;

    GroupRemarkResultHandler(GroupApiClient owner, ExtendedResultCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = response.getAsJsonArray("remark_users");
            String status = response.get("status").toString().trim();
            // Read before the status check, so this key must be present even in an error response,
            // or toString on the missing element throws.
            String is_remark = response.get("is_remark").toString().trim();
            if (status.equals("9990000")) {
                List<Remark> list = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(gson.fromJson(jsonArray.get(i), Remark.class));
                }
                // onNotice gets the flag before onSuccess gets the list; the flag is JSON text, so
                // a string keeps its quotes.
                this.listener.onNotice(is_remark);
                this.listener.onSuccess(list);
            } else {
                this.listener.onFailure(response.get("resMsg").toString());
            }
            this.owner.loadingDialog.dismiss();
        } else {
            this.listener.onFailure((String) result.getObj());
            this.owner.loadingDialog.dismiss();
        }
    }
}
