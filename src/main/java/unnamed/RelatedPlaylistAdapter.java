/*
 * Draws each related playlist as a row of the shared playlist box layout. It hides that layout's
 * expandable area and toggle row, then fills in the cover, the title and the maker's nick.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.RelatedPlayList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Playlists related to a song: cover, title and maker.
 */
class RelatedPlaylistAdapter extends BaseListAdapter<RelatedPlayList> {

	RelatedPlaylistAdapter(Context context, List<RelatedPlayList> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The expandable parts are hidden only when a row is first inflated. A recycled row
			// already has them hidden, because nothing here shows them again.
			convertView = View.inflate(context, R.layout.item_playlist_box, null);
			convertView.findViewById(R.id.expandable).setVisibility(View.GONE);
			((View) convertView.findViewById(R.id.expandable_toggle_button).getParent()).setVisibility(View.GONE);
		}
		RelatedPlayList playlist = list.get(position);
		ImageView cover = (ImageView) convertView.findViewById(R.id.playlist_cover);
		// A null or empty small-cover URL falls back to the bundled placeholder image. A recycled
		// row therefore still has its cover set for this playlist.
		if (playlist.getCover_small() == null || playlist.getCover_small().length() == 0)
			cover.setImageResource(R.drawable.playlist_back);
		else
			ImageLoader.getInstance().displayImage(playlist.getCover_small(), cover);
		((TextView) convertView.findViewById(R.id.playlist_title)).setText(playlist.getTitle());
		((TextView) convertView.findViewById(R.id.playlist_count)).setText(playlist.getNick());
		return convertView;
	}
}
