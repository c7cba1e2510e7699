/*
 * Feeds each page of singer search results into the fragment's list, creating the list and adapter
 * on the first reply. It then shows or hides the no-data and failure panels and broadcasts the
 * whole accumulated list to the search screen. Replies that arrive after the fragment is detached
 * are dropped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.SearchContentsBean;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;
import com.ixlevo.tingshuo.ui.search.SingerFragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of playlists found by singers (GET /searchs, type 12): added to the tab and handed to the
 * search screen (for its map); an empty result or a failure shows its panel, which retries when
 * tapped.
 */
public class SearchResultCallback implements ResultCallback {
	final SingerFragment fragment;

	public SearchResultCallback(SingerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		if (fragment.getActivity() == null)
			return;
		SearchContentsBean bean = (SearchContentsBean) result;
		// The list and adapter are created here only once, and the adapter goes on the fragment's
		// static listView.
		if (fragment.list == null) {
			fragment.list = new ArrayList<SearchSongMenuBean>();
			fragment.adapter = new SingerAdapter(fragment.getActivity(), fragment.list, fragment.FB);
			SingerFragment.listView.setAdapter(fragment.adapter);
		}
		if (bean.getContents() != null)
			fragment.list.addAll(bean.getContents());
		fragment.adapter.notifyDataSetChanged();
		fragment.onLoad();
		if (fragment.importPanel_fail != null)
			fragment.importPanel_fail.setVisibility(View.GONE);
		// The no-data panel depends on the whole list, not on this page, so an empty later page
		// keeps earlier results showing. Each ViewStub is inflated once, and the inflated view is
		// kept and reused.
		if (fragment.list.isEmpty()) {
			if (fragment.importPanel_noData == null)
				fragment.importPanel_noData = ((ViewStub) fragment.view.findViewById(R.id.stub_import_no_data)).inflate();
			fragment.importPanel_noData.setVisibility(View.VISIBLE);
			fragment.importPanel_noData.setOnClickListener(fragment);
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.GONE);
		}
		Intent intent = new Intent("com.example.search.refreshdata");
		// The ArrayList is sent as Serializable and carries every page so far, not only this one.
		intent.putExtra("bean", (Serializable) fragment.list);
		fragment.getActivity().sendBroadcast(intent);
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
