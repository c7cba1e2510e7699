package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a ticket feed row's title, brief, user name, position, avatar and cover views. FeedAdapter
 * sets it as the row's view tag.
 */
class TicketFeedHolder {
    TextView titleView;
    TextView briefView;
    TextView userName;
    TextView positionView;
    ImageView avatar;
    ImageView cover;
    final FeedAdapter adapter;

    TicketFeedHolder(FeedAdapter feedAdapter) {
        adapter = feedAdapter;
    }
}
