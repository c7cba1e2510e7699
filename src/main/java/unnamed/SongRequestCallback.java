/*
 * Appends each page of search results to SongFragment's list and manages the no-data and failure
 * panels. Each panel is inflated from its ViewStub the first time it is needed, and the fragment
 * is set as its click handler. The first success builds the list, the adapter and the ring-action
 * hookup; later pages reuse them.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.search.SearchSongs;
import com.ixlevo.tingshuo.ui.search.SongFragment;
import com.music.core.bean.Music;

import java.util.ArrayList;

/**
 * A page of songs found (GET /searchs, type 11): added to the song tab; an empty result or a
 * failure shows its panel, which retries when tapped.
 */
public class SongRequestCallback implements ResultCallback {
	final SongFragment fragment;

	public SongRequestCallback(SongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// Both callbacks return early once the fragment is detached, because getActivity is then
		// null and the adapter needs a Context.
		if (fragment.getActivity() == null)
			return;
		SearchSongs songs = (SearchSongs) result;
		if (fragment.list == null) {
			fragment.list = new ArrayList<Music>();
			fragment.adapter = new SongAdapter<Music>(fragment.getActivity(), fragment.list);
			// Setting ringListener makes each row show its ring button, with taps handled by the
			// fragment.
			fragment.adapter.ringListener = fragment;
			SongFragment.listView.setAdapter(fragment.adapter);
		}
		if (songs.getContents() != null)
			fragment.list.addAll(songs.getContents());
		fragment.adapter.notifyDataSetChanged();
		fragment.onLoad();
		if (fragment.importPanel_fail != null)
			fragment.importPanel_fail.setVisibility(View.GONE);
		// The panel is chosen by the accumulated list, so an empty later page after earlier
		// results does not bring up the no-data panel.
		if (fragment.list.isEmpty()) {
			if (fragment.importPanel_noData == null)
				fragment.importPanel_noData = ((ViewStub) fragment.view.findViewById(R.id.stub_import_no_data)).inflate();
			fragment.importPanel_noData.setVisibility(View.VISIBLE);
			fragment.importPanel_noData.setOnClickListener(fragment);
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null)
			return;
		fragment.onLoad();
		if (fragment.importPanel_fail == null)
			fragment.importPanel_fail = ((ViewStub) fragment.view.findViewById(R.id.stub_import_fail)).inflate();
		fragment.importPanel_fail.setVisibility(View.VISIBLE);
		fragment.importPanel_fail.setOnClickListener(fragment);
	}
}
