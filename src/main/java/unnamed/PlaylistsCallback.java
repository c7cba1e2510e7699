/*
 * Shows a page of the current user's own playlists in its fragment, with items converted by
 * PlaylistAdapter.toPlaylistData. A null list or adapter starts a new list with a new adapter;
 * otherwise the page is appended and the adapter is notified.
 */
package unnamed;

import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;

import java.util.List;

/**
 * A page of the current user's own playlists: added to the list (the list is emptied before a refresh).
 */
public class PlaylistsCallback implements ResultCallback {
	final MyPlayListCreatFragment fragment;

	public PlaylistsCallback(MyPlayListCreatFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<com.ixlevo.tingshuo.model.user.center.PlaylistData> page = PlaylistAdapter.toPlaylistData((List<PlayListObject>) result);
		if (fragment.dataList == null || fragment.listAdapter == null) {
			fragment.dataList = page;
			fragment.listAdapter = new PlaylistAdapter(fragment.getActivity(), page);
			fragment.listView.setAdapter(fragment.listAdapter);
		} else {
			fragment.dataList.addAll(page);
			fragment.listAdapter.notifyDataSetChanged();
		}
		// onLoad runs on success and on failure alike, so the loading state always ends.
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		fragment.onLoad();
	}
}
