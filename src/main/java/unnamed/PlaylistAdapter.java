/*
 * Shows one row per playlist with its small cover, title and play count. A playlist whose small
 * cover is null or empty gets the playlist_back drawable instead of an image load. toPlaylistData
 * converts server page contents into the row type by writing them to JSON with Gson and reading
 * them back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A user's playlists: cover, title and plays, with share and delete actions that slide open
 * under the row.
 */
public class PlaylistAdapter extends BaseAdapter {
	private final Context context;
	private final List<PlaylistData> playlists;

	public PlaylistAdapter(Context context, List<PlaylistData> playlists) {
		this.context = context;
		this.playlists = playlists;
	}

	/** The playlists of a "contents" page (PlayListObject) as the list's PlaylistData. */
	static List<PlaylistData> toPlaylistData(List<PlayListObject> contents) {
		Gson gson = new Gson();
		// In the round trip, each field whose JSON name matches a PlaylistData field carries over;
		// other fields are dropped. The anonymous TypeToken subclass keeps the List<PlaylistData>
		// element type that erasure would otherwise lose.
		return gson.fromJson(gson.toJson(contents), new TypeToken<List<PlaylistData>>() {
		}.getType());
	}

	@Override
	public int getCount() {
		return playlists.size();
	}

	@Override
	public PlaylistData getItem(int position) {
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
		PlaylistData playlist = playlists.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.playlist_cover);
		// Setting the fallback drawable explicitly also replaces any cover a recycled row still
		// shows.
		if (playlist.getCover_small() == null || playlist.getCover_small().length() == 0)
			cover.setImageResource(R.drawable.playlist_back);
		else
			ImageLoader.getInstance().displayImage(playlist.getCover_small(), cover);
		((TextView) convertView.findViewById(R.id.playlist_title)).setText(playlist.getTitle());
		((TextView) convertView.findViewById(R.id.playlist_count)).setText(playlist.getTotal_listen() + "次播放");
		return convertView;
	}
}
