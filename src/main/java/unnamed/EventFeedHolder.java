/*
 * Keeps the avatar and time views of an event feed row as the row's view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class EventFeedHolder {
    ImageView avatar;
    TextView timeView;
    final FeedAdapter adapter;

    EventFeedHolder(FeedAdapter feedAdapter) {
        adapter = feedAdapter;
    }
}
