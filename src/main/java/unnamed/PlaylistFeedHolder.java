package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a playlist feed row's avatar, cover icon, user name, time, creation time, content, title,
 * brief and position views. FeedAdapter sets it as the row's view tag.
 */
class PlaylistFeedHolder {
    TextView timeView;
    TextView contentView;
    TextView titleView;
    TextView briefView;
    TextView userName;
    TextView createTimeView;
    ImageView avatar;
    ImageView icon;
    TextView positionView;
    final FeedAdapter adapter;

    PlaylistFeedHolder(FeedAdapter feedAdapter) {
        adapter = feedAdapter;
    }
}
