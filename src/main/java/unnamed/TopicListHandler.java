/*
 * Builds a list of PateOfList topics from the "topics" array of a GroupApiClient reply and passes
 * it to GroupCallback. Each field is copied by hand rather than through Gson. Only the nested
 * "sdata" entry is mapped with Gson, and only for topics whose type is not 1. Any other status
 * sends resMsg to onFailure, a failed Result sends its payload string, and each normal exit
 * dismisses the loading dialog.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.model.group.Sdata;

import java.util.ArrayList;
import java.util.List;

class TopicListHandler implements HttpCallback {
    final GroupApiClient presenter;
    private final GroupCallback callback;

    TopicListHandler(GroupApiClient presenter, GroupCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess())
        {
            Gson gson = new Gson();

            JsonParser parser = new JsonParser();
            JsonObject obj = parser.parse((String) result.getObj()).getAsJsonObject();
            JsonArray array = obj.getAsJsonArray("topics");

            String status = obj.get("status").toString().trim();
            if (status.equals("9990000"))
            {
                List<PateOfList> list = new ArrayList<>();
                // The variable is reused, but each iteration assigns a new instance, so the list
                // entries are distinct objects.
                PateOfList pateoflist = null;
                for (int i = 0; i < array.size(); i++)
                {
                    pateoflist = new PateOfList();
                    // The cast assumes every topic is a JSON object; any other element type throws
                    // ClassCastException out of onResult.
                    JsonObject object = (JsonObject) array.get(i);
                    pateoflist.setAvatar_small(object.get("avatar_small").getAsString());
                    pateoflist.setContent(object.get("content").getAsString());
                    pateoflist.setCreated_at(object.get("created_at").getAsString());
                    // Numeric fields are read as strings, trimmed and parsed, so both 12 and " 12
                    // " give 12. A value such as 12.5 or an empty string throws
                    // NumberFormatException, which nothing here catches.
                    pateoflist.setCreated_user_id(Integer.valueOf(object.get("created_user_id").getAsString().trim()));
                    pateoflist.setGroup_id(Integer.valueOf(object.get("group_id").getAsString().trim()));
                    pateoflist.setNick(object.get("nick").getAsString());
                    pateoflist.setTitle(object.get("title").getAsString());
                    pateoflist.setTopic_id(Integer.valueOf(object.get("topic_id").getAsString().trim()));
                    pateoflist.setTotal_suppor(Integer.valueOf(object.get("total_support").getAsString().trim()));
                    pateoflist.setTotal_comment(Integer.valueOf(object.get("total_comment").getAsString().trim()));
                    int type = Integer.valueOf(object.get("type").getAsString().trim());
                    pateoflist.setType(type);
                    // Type 1 topics carry no sdata; every other type requires a first element in
                    // "sdata".
                    if (type != 1)
                    {
                        Sdata sdata = null;
                        try {
                            // A missing "sdata", a non-array value or an empty array all throw
                            // here and end in the catch.
                            sdata = gson.fromJson(((JsonArray)object.get("sdata")).get(0), Sdata.class);
                            pateoflist.setSdata(sdata);
                        }catch (Exception e){
                            Log.e("NetGroup---", e.toString());
                            // This return abandons the whole reply, reported as "outtime".
                            callback.onFailure("outtime");
                            presenter.loadingDialog.dismiss();
                            return;
                        }
                    }
                    list.add(pateoflist);
                }
                callback.onSuccess(list);
            }
            else
            {
                String msg = obj.get("resMsg").toString();
                callback.onFailure(msg);
            }
            // Skipped whenever an exception escapes.
            presenter.loadingDialog.dismiss();
        }
        else
        {
            callback.onFailure((String) result.getObj());
            presenter.loadingDialog.dismiss();
        }
    }
}
