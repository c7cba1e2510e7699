/*
 * Fills the fragment's shared dataList and dynamicAdapter with each page of playlist dynamics: the
 * first reply creates both, and later replies append. After each reply it shows or hides the
 * no-data panel and calls onLoad; a failed request only calls onLoad. The panel field holds a
 * ViewStub until the panel first has to show. Inflating it replaces the field with the real view,
 * and from then on only its visibility changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.Dynamic;
import com.ixlevo.tingshuo.model.playlist.PlayListDynamic;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListDynicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a playlist's dynamics: added to the list (emptied before a refresh); an empty first
 * page shows the no-data panel.
 */
public class DynamicLoadCallback implements ResultCallback {
	final PlayListDynicFragment owner;
	private final boolean isLoadMore;

	public DynamicLoadCallback(PlayListDynicFragment owner, boolean isLoadMore) {
		this.owner = owner;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(Object result) {
		// Treating a null list as empty keeps addAll and isEmpty below from failing.
		List<Dynamic> feeds = ((PlayListDynamic) result).getFeeds();
		if (feeds == null)
			feeds = new ArrayList<Dynamic>();
		// The first page becomes the fragment's list object itself, so addAll on dataList later
		// updates the adapter's data too.
		if (owner.dataList == null || owner.dynamicAdapter == null) {
			owner.dataList = feeds;
			// The adapter's context is the fragment's host activity, not the fragment.
			owner.dynamicAdapter = new DynamicAdapter(owner.getActivity(), feeds);
			owner.listView.setAdapter(owner.dynamicAdapter);
		} else {
			owner.dataList.addAll(feeds);
			owner.dynamicAdapter.notifyDataSetChanged();
		}
		// An empty load-more page never brings up the panel; only an empty first page does.
		if (!isLoadMore && owner.dataList.isEmpty()) {
			if (owner.importPanel_noData instanceof ViewStub) {
				// After inflation the field no longer holds a ViewStub, so the hint text is set
				// just once.
				owner.importPanel_noData = ((ViewStub) owner.importPanel_noData).inflate();
				((TextView) owner.importPanel_noData.findViewById(R.id.hint_content)).setText("还没有动态哦~");
			}
			owner.importPanel_noData.setVisibility(View.VISIBLE);
		} else if (!(owner.importPanel_noData instanceof ViewStub)) {
			// Hiding is skipped while the panel is still an uninflated stub.
			owner.importPanel_noData.setVisibility(View.GONE);
		}
		owner.onLoad();
	}

	@Override
	public void onFailure(String message) {
		owner.onLoad();
	}
}
