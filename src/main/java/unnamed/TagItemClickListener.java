/*
 * Opens the playlist screen for a tapped tag-search result, passing its playlist_id in the intent.
 * Taps that don't match a loaded item are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.search.TagFragment;

/**
 * A playlist found by tag opens. Row 0 is the list's header.
 */
public class TagItemClickListener implements AdapterView.OnItemClickListener {
	final TagFragment fragment;

	public TagItemClickListener(TagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are shifted by one for the header row. Position 0 gives -1 and fails the range
		// check; position 1 opens list item 0. A null list also ignores the tap.
		int index = position - 1;
		if (fragment.list == null || index < 0 || index >= fragment.list.size())
			return;
		Intent intent = new Intent(fragment.getActivity(), PlaylistActivity.class);
		intent.putExtra("playlist_id", fragment.list.get(index).getPlaylist_id());
		fragment.startActivity(intent);
	}
}
