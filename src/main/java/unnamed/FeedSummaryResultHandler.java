/*
 * Parses the feeds array into lighter Feed objects and hands the list to onSuccess. Each holds the
 * id, type, content, creation time and the support and comment totals, plus one nested payload
 * picked by obj_type. Unlike the full feed handler, it reads no author fields or comments. The
 * first unreadable element ends parsing, and the feeds gathered before it are delivered as a
 * success.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.model.feeds.PlaylistData;
import com.ixlevo.tingshuo.model.feeds.TicketData;

import java.util.ArrayList;
import java.util.List;

class FeedSummaryResultHandler implements HttpCallback {
    final FeedApiClient owner;
    private final ResultCallback callback;

    FeedSummaryResultHandler(FeedApiClient owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("feeds");
            // Compared as JSON text, so only a numeric 9990000 counts as success; any other status
            // goes to onFailure with resMsg.
            String status = jsonObject.get("status").toString().trim();
            List<Feed> list = new ArrayList();
            if (status.equals("9990000")) {
                int i = 0;
                while (i < jsonArray.size()) {
                    try {
                        JsonObject jsonChild = (JsonObject) jsonArray.get(i);
                        Feed feed = new Feed();
                        feed.setObj_type(jsonChild.get("obj_type").getAsInt());
                        feed.setFeed_id(jsonChild.get("feed_id").getAsInt());
                        feed.setContent(jsonChild.get("content").getAsString());
                        feed.setCreated_at(jsonChild.get("created_at").getAsString());
                        // Totals are read with getAsString, so numeric JSON values are stored as
                        // their text.
                        feed.setTotal_support(jsonChild.get("total_support").getAsString());
                        feed.setTotal_comment(jsonChild.get("total_comment").getAsString());
                        // Types 1, 2 and 6 map to playlist, song and ticket data; other types get
                        // no payload.
                        if (feed.getObj_type() == 1) {
                            feed.setPlaylist_data(gson.fromJson(jsonChild.get("playlist_data").getAsJsonObject(), PlaylistData.class));
                        } else if (feed.getObj_type() == 2) {
                            feed.setSong_data(gson.fromJson(jsonChild.get("song_data").getAsJsonObject(), Music.class));
                        } else if (feed.getObj_type() == 6) {
                            feed.setTicket_data(gson.fromJson(jsonChild.get("ticket_data").getAsJsonObject(), TicketData.class));
                        }
                        list.add(feed);
                        i++;
                    } catch (Exception e) {
                        e.toString();
                        this.callback.onSuccess(list);
                        return;
                    }
                }
                this.callback.onSuccess(list);
                return;
            }
            this.callback.onFailure(jsonObject.get("resMsg").toString());
        }
    }
}
