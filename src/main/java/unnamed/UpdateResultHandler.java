/*
 * On a successful update reply, parses the payload as a JSON object, shows a short toast using the
 * client's Context, and passes the object to ResultCallback.
 */
package unnamed;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;

class UpdateResultHandler implements HttpCallback {
    final NetworkClient client;
    private final ResultCallback callback;

    UpdateResultHandler(NetworkClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            JsonParser parser = new JsonParser();
            if (result.isSuccess())
            {
                JsonObject obj2 = parser.parse((String) result.getObj()).getAsJsonObject();
                // The toast comes after the parse, so a payload that fails to parse shows no toast
                // and reports "outtime".
                Toast.makeText(client.context, "更新成功", Toast.LENGTH_SHORT).show();
                callback.onSuccess(obj2);
            }
            else
            {
                // The failure text is the Result's toString, not its payload.
                callback.onFailure(result.toString());
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
