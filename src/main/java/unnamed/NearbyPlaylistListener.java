package unnamed;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentSurround;

import java.util.List;

/**
 * A page of the playlists made near the user (/playlists/nearby): the first page fills the list
 * anew, a further page is added below.
 */
public class NearbyPlaylistListener implements PlaylistCallback {
	final MainChidFragmentSurround fragment;
	private final boolean isLoadMore;

	public NearbyPlaylistListener(MainChidFragmentSurround fragment, boolean isLoadMore) {
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(List<PlaylistData> result) {
		// If the fragment is detached, the page is dropped and loading is not ended.
		if (fragment.getActivity() == null) {
			return;
		}
		Gson gson = new Gson();
		// A JSON round trip turns PlaylistData into PlayListObject by field name; fields missing
		// on either side are dropped or left at their defaults.
		List<PlayListObject> page = gson.fromJson(gson.toJson(result), new TypeToken<List<PlayListObject>>() {
		}.getType());
		// A further page appends only when a list exists; otherwise it is handled as a first page.
		if (isLoadMore && fragment.list != null) {
			fragment.list.addAll(page);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// an empty list stays unset: the next request then asks from the start (no last_id)
			fragment.list = page.isEmpty() ? null : page;
			// The adapter gets the page even when list stays null, so an empty first page shows an
			// empty list.
			fragment.adapter = new HotPlaylistAdapter(fragment.getActivity(), page, false);
			fragment.fallsView.setAdapter(fragment.adapter);
		}
		// onLoad runs on success and on failure alike.
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.onLoad();
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
