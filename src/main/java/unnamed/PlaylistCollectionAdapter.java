/*
 * Shows one row per collected playlist in the shared item_playlist_box layout: small cover, title,
 * and the maker's nick in the count field. A row is inflated only when no recycled view is passed
 * in, and is then refilled in full.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.PlayListCollection;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The playlists a user collected: cover, title and its maker.
 */
public class PlaylistCollectionAdapter extends BaseAdapter {
	private final Context context;
	private final List<PlayListCollection> playlists;

	public PlaylistCollectionAdapter(Context context, List<PlayListCollection> playlists) {
		this.context = context;
		this.playlists = playlists;
	}

	@Override
	public int getCount() {
		return playlists.size();
	}

	@Override
	public PlayListCollection getItem(int position) {
		return playlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_playlist_box, null);
		PlayListCollection playlist = playlists.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.playlist_cover);
		// A null or empty cover uses the playlist_back drawable, which also clears whatever
		// picture a recycled row still held.
		if (playlist.getCover_small() == null || playlist.getCover_small().length() == 0)
			cover.setImageResource(R.drawable.playlist_back);
		else
			ImageLoader.getInstance().displayImage(playlist.getCover_small(), cover);
		((TextView) convertView.findViewById(R.id.playlist_title)).setText(playlist.getTitle());
		((TextView) convertView.findViewById(R.id.playlist_count)).setText(playlist.getNick());
		return convertView;
	}
}
