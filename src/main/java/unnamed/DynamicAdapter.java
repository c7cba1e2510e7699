/*
 * Fills the playlist comment row layout with one dynamic per row. Each row shows the avatar
 * through the image loader, the creator's nick, the text with smileys and the day taken from its
 * seconds timestamp.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.Dynamic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A playlist's dynamics (who did what with it): avatar, nick, text and time.
 */
public class DynamicAdapter extends BaseAdapter {
	private final Context context;
	private final List<Dynamic> feeds;

	public DynamicAdapter(Context context, List<Dynamic> feeds) {
		this.context = context;
		this.feeds = feeds;
	}

	@Override
	public int getCount() {
		return feeds.size();
	}

	@Override
	public Dynamic getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position also serves as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only a null one is inflated. Its views are looked up again
		// on every call.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_playlist_comment, null);
		// Null content is shown as empty text. The time is the yyyy-MM-dd day of created_at read
		// as unix seconds, so a null created_at shows the day of time 0.
		Dynamic feed = feeds.get(position);
		ImageLoader.getInstance().displayImage(feed.getAvatar_small(),
				(ImageView) convertView.findViewById(R.id.comment_avatar));
		((TextView) convertView.findViewById(R.id.comment_nick)).setText(feed.getCreated_user_nick());
		((TextView) convertView.findViewById(R.id.comment_content)).setText(
				SmileUtils.getSmiledText(context, feed.getContent() == null ? "" : feed.getContent()));
		((TextView) convertView.findViewById(R.id.comment_time)).setText(DateParser.format(feed.getCreated_at()));
		return convertView;
	}
}
