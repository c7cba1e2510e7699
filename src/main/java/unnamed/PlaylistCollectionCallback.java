/*
 * Takes one page of collected playlists from a request and shows it in the collection fragment.
 * The first page creates the list and its adapter, and later pages are appended to it. The
 * callback works directly on the fragment's dataList, collectionListAdapter and listView, and
 * onLoad ends the loading state on success and on failure.
 */
package unnamed;

import com.ixlevo.tingshuo.model.playlist.PlayListCollection;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCollectionFragment;

import java.util.List;

/**
 * A page of the playlists the user collected: added to the list (emptied before a refresh).
 */
public class PlaylistCollectionCallback implements ResultCallback {
	final PlayListCollectionFragment fragment;

	public PlaylistCollectionCallback(PlayListCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<PlayListCollection> page = (List<PlayListCollection>) result;
		// A null dataList marks the first load: the page itself becomes the backing list, so later
		// addAll calls change what the adapter shows.
		if (fragment.dataList == null) {
			fragment.dataList = page;
			fragment.collectionListAdapter = new PlaylistCollectionAdapter(fragment.getActivity(), page);
			fragment.listView.setAdapter(fragment.collectionListAdapter);
		} else {
			fragment.dataList.addAll(page);
			fragment.collectionListAdapter.notifyDataSetChanged();
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		fragment.onLoad();
	}
}
