/*
 * Backs a list or grid with the playlist list the caller passes in: getCount and getItem read it
 * directly, and item ids are just positions. getView fills a reused or newly inflated card with
 * the cover, title, nick and play count, where a null total_listen shows as 0. Each card's click
 * opens a playlist screen with the playlist id. The star flag fixed at construction picks which of
 * two activities is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Playlists as cards (cover, title, who made it, plays) for the nearby list and the stars grid;
 * a tap opens the playlist (a star's on its star page).
 */
public class HotPlaylistAdapter extends BaseAdapter {
	private final Context context;
	private final List<PlayListObject> list;
	/**
	 * Fixed per adapter: true makes a tap start PlaylistStarActivity, false makes it start
	 * PlaylistActivity.
	 */
	private final boolean star;

	public HotPlaylistAdapter(Context context, List<PlayListObject> list, boolean star) {
		this.context = context;
		this.list = list;
		this.star = star;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_main_hot_playlist, null);
		}
		final PlayListObject playlist = list.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.hot_cover);
		// Resets the cover to the gray placeholder first, so a recycled view doesn't show the
		// previous row's picture while the new one loads.
		cover.setImageResource(R.drawable.bg_gray_playlist);
		ImageLoader.getInstance().displayImage(playlist.getCover_small(), cover);
		((TextView) convertView.findViewById(R.id.hot_title)).setText(playlist.getTitle());
		((TextView) convertView.findViewById(R.id.hot_nick)).setText(playlist.getNick());
		((TextView) convertView.findViewById(R.id.hot_count)).setText(
				(playlist.getTotal_listen() == null ? "0" : playlist.getTotal_listen()) + "次播放");
		// The listener is replaced on every bind, so a recycled view always opens the playlist of
		// the row it shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, star ? PlaylistStarActivity.class : PlaylistActivity.class);
				intent.putExtra("playlist_id", playlist.getPlaylist_id());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
