/*
 * Puts the fetched playlists into the stars tab's grid through a new HotPlaylistAdapter, or toasts
 * the error, but only while the fragment is attached to an activity.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.playlist.PlayListObject;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentStar;

import java.util.List;

/**
 * The stars' playlists (/stars), shown in the stars tab's grid.
 */
public class StarPlaylistListener implements ResultCallback {
	final MainChidFragmentStar fragment;

	public StarPlaylistListener(MainChidFragmentStar fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Each reply sets a new adapter, which replaces any earlier one.
		fragment.gridView.setAdapter(new HotPlaylistAdapter(fragment.getActivity(), (List<PlayListObject>) result, true));
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() != null) {
			ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
