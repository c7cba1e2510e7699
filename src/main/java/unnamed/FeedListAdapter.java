/*
 * Renders a star's feed entries in one of three row layouts chosen by obj_type. Each row shows the
 * poster's avatar, nick and brief. The row also writes its own position into the posation text
 * view, so the one shared cover listener can tell which row was tapped. Playlist and song rows add
 * a relative post time, the content and a title. A playlist row also shows its creation date; a
 * song row shows the artist, plus a pause icon when PlayerManager is playing that same song, else
 * a play icon. A ticket row shows only the cover and the content with the title in 《》.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.feeds.Feed;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A star's feed: playlist, song and concert rows. Cover taps go to the listener given, which finds
 * the row through its hidden posation text.
 */
public class FeedListAdapter extends BaseAdapter {
	/**
	 * Type values must lie in 0 to getViewTypeCount() minus 1 for ListView recycling to work.
	 */
	private static final int TYPE_PLAYLIST = 0;
	private static final int TYPE_SONG = 1;
	private static final int TYPE_TICKET = 2;

	private Context context;
	private List<Feed> feeds;
	private View.OnClickListener listener;

	public FeedListAdapter(Context context, List<Feed> feeds, View.OnClickListener listener) {
		this.context = context;
		this.feeds = feeds;
		this.listener = listener;
	}

	public List<Feed> getDataList() {
		return feeds;
	}

	/**
	 * The list reference is replaced, not copied, so the caller keeps sharing it with the adapter.
	 */
	public void updateData(List<Feed> feeds) {
		this.feeds = feeds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return feeds == null ? 0 : feeds.size();
	}

	@Override
	public Object getItem(int position) {
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// obj_type 1 is a playlist and 2 a song; any other value, e.g. 0 or 5, falls back to the
		// ticket layout.
		int type = feeds.get(position).getObj_type();
		if (type == 1)
			return TYPE_PLAYLIST;
		if (type == 2)
			return TYPE_SONG;
		return TYPE_TICKET;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Feed feed = feeds.get(position);
		// ListView passes back only views of the same type, so a recycled view already has this
		// type's layout and skips inflation.
		if (convertView == null) {
			int layout = type == TYPE_PLAYLIST ? R.layout.dynamic_playlist
					: type == TYPE_SONG ? R.layout.dynamic_song : R.layout.dynamic_tiket;
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.headicon);
		ImageView cover = (ImageView) convertView.findViewById(R.id.icon);
		ImageLoader.getInstance().displayImage(feed.getAvatar_small(), avatar);
		((TextView) convertView.findViewById(R.id.username)).setText(feed.getCreated_user_nick());
		((TextView) convertView.findViewById(R.id.posation)).setText(position + "");
		((TextView) convertView.findViewById(R.id.discribe)).setText(feed.getBrief());
		// Children are looked up on every bind; no view holder caches them.
		if (type == TYPE_PLAYLIST) {
			ImageLoader.getInstance().displayImage(feed.getPlaylist_data().getCover_small(), cover);
			((TextView) convertView.findViewById(R.id.time))
					.setText(RelativeTimeFormatter.format(DateParser.parseDate(feed.getCreated_at())));
			((TextView) convertView.findViewById(R.id.content)).setText(feed.getContent());
			((TextView) convertView.findViewById(R.id.title)).setText(feed.getPlaylist_data().getTitle());
			((TextView) convertView.findViewById(R.id.creattime))
					.setText("创建于：" + DateFormatter.format(DateParser.parseDate(feed.getPlaylist_data().getCreated_at())));
		} else if (type == TYPE_SONG) {
			// A song row shows pause only when the player state is 2 and the current music's
			// song_id equals this song's.
			ImageLoader.getInstance().displayImage(feed.getSong_data().getPic(), cover);
			((TextView) convertView.findViewById(R.id.time))
					.setText(RelativeTimeFormatter.format(DateParser.parseDate(feed.getCreated_at())));
			((TextView) convertView.findViewById(R.id.content)).setText(feed.getContent());
			((TextView) convertView.findViewById(R.id.title)).setText(feed.getSong_data().getTitle());
			((TextView) convertView.findViewById(R.id.singer)).setText(feed.getSong_data().getArtist());
			// State 2 means the player is playing this song
			boolean playing = PlayerManager.getInstance().getPlayState() == 2
					&& feed.getSong_data().getSong_id()
							.equals(PlayerManager.getInstance().getCurrentMusic().getSong_id());
			((ImageView) convertView.findViewById(R.id.play)).setImageResource(
					playing ? R.drawable.selector_song_item_pause : R.drawable.selector_song_item_play);
		} else {
			// A ticket row fills only the cover and title, so the time, content and singer views
			// are never set for it.
			ImageLoader.getInstance().displayImage(feed.getTicket_data().getCover(), cover);
			((TextView) convertView.findViewById(R.id.title))
					.setText(feed.getContent() + "《" + feed.getTicket_data().getTitle() + "》");
		}
		// Every cover gets the same listener; the position text set above tells which feed was
		// tapped.
		cover.setOnClickListener(listener);
		return convertView;
	}
}
