/*
 * Fills the star home feed tab with each page of feeds and closes the loading state with onLoad.
 * The first reply's list becomes fragment.lists and feeds a new FeedListAdapter; later replies
 * append to that list. The no-data panel and the failure panel are inflated from their stubs once,
 * then only shown or hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeDynicFragment;

import java.util.List;

/**
 * Shows a page of the star's feed in the star home's feed tab.
 */
public class FeedFragmentCallback implements ResultCallback {
	final StarHomeDynicFragment fragment;

	public FeedFragmentCallback(StarHomeDynicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// A reply that arrives after the fragment has left its activity is dropped, since the
		// toast and adapter need a context.
		if (fragment.getActivity() == null)
			return;
		if (fragment.lists == null) {
			fragment.lists = (List) result;
			fragment.adapter = new FeedListAdapter(fragment.getActivity(), fragment.lists,
					fragment.onClickListener);
			fragment.fallsView.setAdapter(fragment.adapter);
		} else {
			// The page is appended to the same list the adapter holds, and updateData hands it
			// back and redraws.
			fragment.lists.addAll((List) result);
			// An empty later page means the feed is exhausted.
			if (((List) result).size() == 0) {
				ToastUtil.makeText(fragment.getActivity(), "已没有更多了", Toast.LENGTH_SHORT).show();
			}
			fragment.adapter.updateData(fragment.lists);
		}
		if (fragment.lists.size() == 0) {
			// On first need the panel is inflated, and a tap on panel_import goes to the
			// fragment's own click handler; later it is only made visible.
			if (fragment.importPanel_noData == null) {
				fragment.importPanel_noData = ((ViewStub) fragment.view
						.findViewById(R.id.stub_import_no_data)).inflate();
				fragment.view.findViewById(R.id.panel_import).setOnClickListener(fragment);
			} else {
				fragment.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (fragment.importPanel_noData != null) {
			// INVISIBLE keeps the panel's space in the layout, unlike GONE.
			fragment.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null)
			return;
		// The failure panel is inflated once; this callback never hides it.
		if (fragment.importPanel_fail == null) {
			fragment.importPanel_fail = ((ViewStub) fragment.view
					.findViewById(R.id.stub_import_fail)).inflate();
		} else {
			fragment.importPanel_fail.setVisibility(View.VISIBLE);
		}
		fragment.onLoad();
	}
}
