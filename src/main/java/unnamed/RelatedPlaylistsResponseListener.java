/*
 * Adds each page of related playlists to the fragment. The first page with contents becomes the
 * list itself and creates the adapter, and later pages are appended through that adapter.
 */
package unnamed;

import com.ixlevo.tingshuo.model.playlist.RelatedPlaylists;
import com.ixlevo.tingshuo.ui.playlist.fragment.RelatedPlaylistFragment;

/**
 * A page of playlists related to the song now playing: added to the list (emptied before a
 * refresh).
 */
public class RelatedPlaylistsResponseListener implements ResultCallback {
	final RelatedPlaylistFragment fragment;

	public RelatedPlaylistsResponseListener(RelatedPlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		RelatedPlaylists page = (RelatedPlaylists) result;
		if (page.getContents() != null) {
			// A null list means no page has been shown yet. A refresh that leaves lists non-null
			// appends to the old rows instead of replacing them.
			if (fragment.lists == null) {
				fragment.lists = page.getContents();
				fragment.adapter = new RelatedPlaylistAdapter(fragment.getActivity(), fragment.lists);
				fragment.listview.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.appendItems(page.getContents());
			}
		}
		// onLoad runs on success, on an empty page and on failure, so the loading state ends in
		// every case.
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		fragment.onLoad();
	}
}
