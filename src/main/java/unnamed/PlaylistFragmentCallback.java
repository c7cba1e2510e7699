/*
 * Shows one page of playlists in the star home fragment and switches its empty and failure panels.
 * Each raw item is converted with Gson into PlaylistData. The first page creates the list and its
 * adapter, and later pages are appended. The panels come from ViewStubs that are inflated on first
 * need and only toggled after that; onLoad runs in both outcomes.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomePlaylistFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page of the star's playlists in the star home's playlist tab. The page comes as
 * PlayListObject items; the tab lists PlaylistData, so each is read over into one.
 */
public class PlaylistFragmentCallback implements ResultCallback {
	final StarHomePlaylistFragment fragment;

	public PlaylistFragmentCallback(StarHomePlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// A reply that arrives after the fragment has lost its activity is dropped, since building
		// the adapter needs the activity.
		if (fragment.getActivity() == null)
			return;
		Gson gson = new Gson();
		List<PlaylistData> page = new ArrayList<PlaylistData>();
		// Each item is written to a JSON tree and read back as PlaylistData, so fields match by
		// name and any missing ones keep their defaults.
		for (Object o : (List) result)
			page.add(gson.fromJson(gson.toJsonTree(o), PlaylistData.class));
		if (fragment.dataList == null) {
			fragment.dataList = page;
			fragment.adapter = new PlaylistAdapter(fragment.getActivity(), fragment.dataList);
			fragment.listview.setAdapter(fragment.adapter);
		} else {
			fragment.dataList.addAll(page);
			fragment.adapter.notifyDataSetChanged();
		}
		// The check is on the whole accumulated list, not just this page.
		if (fragment.dataList.size() == 0) {
			if (fragment.importPanel_noData == null) {
				fragment.importPanel_noData = ((ViewStub) fragment.view
						.findViewById(R.id.stub_import_no_data)).inflate();
				fragment.view.findViewById(R.id.panel_import).setOnClickListener(fragment);
			} else {
				fragment.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null)
			return;
		// A ViewStub inflates only once, so the panel is kept after the first inflate and later
		// only made visible.
		if (fragment.importPanel_fail == null) {
			fragment.importPanel_fail = ((ViewStub) fragment.view
					.findViewById(R.id.stub_import_fail)).inflate();
		} else {
			fragment.importPanel_fail.setVisibility(View.VISIBLE);
		}
		fragment.onLoad();
	}
}
