/*
 * Keeps the avatar and time views of an article feed row as the row's view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleFeedHolder {
    TextView timeView;
    ImageView avatar;
    final FeedAdapter adapter;

    ArticleFeedHolder(FeedAdapter feedAdapter) {
        adapter = feedAdapter;
    }
}
