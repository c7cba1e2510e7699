/*
 * Handles the reply to the nearby-people search, and on either outcome removes the loading marker
 * and clears the reference to it. A success stores the result and its people on the fragment and
 * rebuilds the view; a failure shows the message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.playlist.CasualUser;
import com.ixlevo.tingshuo.model.playlist.SearchCasual;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;

import java.util.ArrayList;

/**
 * The people around the map's centre (/searchs/casual): the loading marker goes and each person
 * is drawn as an avatar marker.
 */
public class SearchCasualListener implements ResultCallback {
	final MainFragmentTwo fragment;

	public SearchCasualListener(MainFragmentTwo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		if (fragment.mMarkerAnima != null) {
			fragment.mMarkerAnima.remove();
			fragment.mMarkerAnima = null;
		}
		fragment.searchCasual = (SearchCasual) result;
		// Null contents become an empty list, so initView always receives a list.
		fragment.contents = fragment.searchCasual.getContents() == null ? new ArrayList<CasualUser>()
				: fragment.searchCasual.getContents();
		fragment.initView();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.mMarkerAnima != null) {
			fragment.mMarkerAnima.remove();
			fragment.mMarkerAnima = null;
		}
		// If the fragment is detached when a failure arrives, no toast is shown.
		if (fragment.getActivity() != null) {
			ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
