/*
 * Builds a page of PlayListObject entries from the "contents" array of a NetworkClient reply and
 * passes it to ResultCallback when the status equals 9990000. Other statuses send resMsg to
 * onFailure. Errors while parsing the reply or reading its status fields become
 * onFailure("outtime").
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;

import java.util.ArrayList;
import java.util.List;

class PlayListPageHandler implements HttpCallback {
    final NetworkClient client;
    private final ResultCallback callback;

    PlayListPageHandler(NetworkClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        try
        {
            if (result.isSuccess())
            {
                Gson gson = new Gson();

                JsonParser parser = new JsonParser();
                JsonObject obj = parser.parse ((String) result.getObj()).getAsJsonObject();
                // If "contents" is absent, array is null, and array.size() then throws inside the
                // inner try below, so that failure is only logged.
                JsonArray array = obj.getAsJsonArray ("contents");

                String status = obj.get ("status").toString ().trim ();
                if (status.equals ("9990000"))
                {
                    List<PlayListObject> list = new ArrayList<> ();
                    // This inner try catches mapping errors, including an exception thrown from
                    // onSuccess itself. Such errors are only logged, no callback reports them, and
                    // the outer "outtime" path is not reached.
                    try
                    {
                        for (int i = 0; i < array.size (); i++)
                        {
                            PlayListObject playlistobject = gson.fromJson (array.get (i), PlayListObject.class);
                            list.add (playlistobject);
                        }
                        callback.onSuccess(list);
                    }
                    catch (Exception e)
                    {
                        Log.e ("LoadMore--Pate", e.toString ());
                        e.printStackTrace ();
                    }
                }
                else
                {
                    String resMsg = obj.get ("resMsg").toString ();
                    callback.onFailure(resMsg);
                }
            }
        }
        catch(Exception e)
        {
            callback.onFailure("outtime");
        }
    }
}
