/*
 * Builds a list of Feed objects from the feeds array of a response and passes it to a
 * ResultCallback. Each element's scalar fields are copied one by one, one nested payload is chosen
 * by obj_type, and its comments_data array is converted to Comment objects. Parsing stops at the
 * first element that cannot be read, and the feeds built so far are still delivered as a success.
 * A status other than 9990000 reports resMsg via onFailure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.feeds.Comment;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.model.feeds.PlaylistData;
import com.ixlevo.tingshuo.model.feeds.TicketData;

import java.util.ArrayList;
import java.util.List;

class FeedListResultHandler implements HttpCallback {
    final FeedApiClient owner;
    private final ResultCallback callback;

    FeedListResultHandler(FeedApiClient owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject jsonObject = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("feeds");
            String status = jsonObject.get("status").toString().trim();
            List<Feed> list = new ArrayList();
            if (status.equals("9990000")) {
                int i = 0;
                // i advances only after a feed is fully built, so the loop ends either when every
                // element is read or through the catch block.
                while (i < jsonArray.size()) {
                    try {
                        JsonObject jsonChild = (JsonObject) jsonArray.get(i);
                        Feed feed = new Feed();
                        // Every one of these keys must exist: a missing key gives null from get,
                        // and the following getAs call throws, which ends parsing.
                        feed.setObj_type(jsonChild.get("obj_type").getAsInt());
                        feed.setFeed_id(jsonChild.get("feed_id").getAsInt());
                        feed.setAvatar_small(jsonChild.get("avatar_small").getAsString());
                        feed.setContent(jsonChild.get("content").getAsString());
                        feed.setBrief(jsonChild.get("brief").getAsString());
                        feed.setCreated_at(jsonChild.get("created_at").getAsString());
                        feed.setCreated_user_id(jsonChild.get("created_user_id").getAsInt());
                        feed.setCreated_user_nick(jsonChild.get("created_user_nick").getAsString());
                        feed.setCreated_user_gender(jsonChild.get("created_user_gender").getAsString());
                        feed.setCreated_user_vip(jsonChild.get("created_user_vip").getAsString());
                        // Types 1, 2 and 6 carry playlist_data, song_data and ticket_data
                        // respectively; any other type leaves all three unset.
                        if (feed.getObj_type() == 1) {
                            feed.setPlaylist_data(gson.fromJson(jsonChild.get("playlist_data").getAsJsonObject(), PlaylistData.class));
                        } else if (feed.getObj_type() == 2) {
                            feed.setSong_data(gson.fromJson(jsonChild.get("song_data").getAsJsonObject(), Music.class));
                        } else if (feed.getObj_type() == 6) {
                            feed.setTicket_data(gson.fromJson(jsonChild.get("ticket_data").getAsJsonObject(), TicketData.class));
                        }
                        JsonArray commentArray = jsonChild.get("comments_data").getAsJsonArray();
                        List<Comment> listComments = new ArrayList();
                        for (int j = 0; j < commentArray.size(); j++) {
                            listComments.add(gson.fromJson(commentArray.get(j), Comment.class));
                        }
                        feed.setComments_data(listComments);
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
