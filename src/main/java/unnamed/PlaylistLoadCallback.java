/*
 * Shows a page of a user's playlists in the creator fragment, with items converted by
 * PlaylistAdapter.toPlaylistData. The first page, or a missing adapter, sets up the list and the
 * adapter; later pages are appended and the adapter is notified. onLoad ends loading in both
 * outcomes.
 */
package unnamed;

import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;

import java.util.List;

/**
 * A page of a user's playlists: added to the list (the list is emptied before a refresh).
 */
public class PlaylistLoadCallback implements ResultCallback {
	final PlayListCreatFragment fragment;

	public PlaylistLoadCallback(PlayListCreatFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<com.ixlevo.tingshuo.model.user.center.PlaylistData> page = PlaylistAdapter.toPlaylistData((List<PlayListObject>) result);
		// Checking the adapter as well means a null adapter gets rebuilt rather than being
		// notified.
		if (fragment.dataList == null || fragment.listAdapter == null) {
			fragment.dataList = page;
			fragment.listAdapter = new PlaylistAdapter(fragment.getActivity(), page);
			fragment.listView.setAdapter(fragment.listAdapter);
		} else {
			fragment.dataList.addAll(page);
			fragment.listAdapter.notifyDataSetChanged();
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		fragment.onLoad();
	}
}
