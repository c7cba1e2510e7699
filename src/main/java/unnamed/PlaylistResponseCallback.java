/*
 * Fills the star home playlist screen with a page of playlists and switches its empty and failure
 * panels. Items are converted one by one with Gson into PlaylistData. The first page sets the
 * activity's lists and adapter, and later pages are appended. The panels are inflated from
 * ViewStubs on first use and only toggled after that, and onLoad runs in both outcomes.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.user.StarHomePlaylistActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page of playlists in the playlist screen. The page comes as PlayListObject items; the
 * screen lists PlaylistData, so each is read over into one.
 */
public class PlaylistResponseCallback implements ResultCallback {
	final StarHomePlaylistActivity activity;

	public PlaylistResponseCallback(StarHomePlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Gson gson = new Gson();
		List<PlaylistData> page = new ArrayList<PlaylistData>();
		for (Object o : (List) result)
			page.add(gson.fromJson(gson.toJsonTree(o), PlaylistData.class));
		if (activity.lists == null) {
			activity.lists = page;
			activity.adapter = new PlaylistAdapter(activity, activity.lists);
			activity.listview.setAdapter(activity.adapter);
		} else {
			activity.lists.addAll(page);
			activity.adapter.notifyDataSetChanged();
		}
		// This tests the accumulated lists, so once items exist a later empty page does not bring
		// the empty panel back.
		if (activity.lists.size() == 0) {
			if (activity.importPanel_noData == null) {
				activity.importPanel_noData = ((ViewStub) activity
						.findViewById(R.id.stub_import_no_data)).inflate();
				// Taps on the import panel inside the inflated layout go to the activity itself.
				activity.findViewById(R.id.panel_import).setOnClickListener(activity);
			} else {
				activity.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (activity.importPanel_noData != null) {
			activity.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		activity.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (activity.importPanel_fail == null) {
			activity.importPanel_fail = ((ViewStub) activity
					.findViewById(R.id.stub_import_fail)).inflate();
		} else {
			activity.importPanel_fail.setVisibility(View.VISIBLE);
		}
		activity.onLoad();
	}
}
