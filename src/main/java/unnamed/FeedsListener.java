package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.feeds.Feed;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the friends' feed (/feeds/friends): the first page fills the list anew, a further
 * page is added below.
 */
public class FeedsListener implements ResultCallback {
	final MainChildFragmentDynic fragment;
	private final boolean isLoadMore;

	public FeedsListener(MainChildFragmentDynic fragment, boolean isLoadMore) {
		this.fragment = fragment;
		this.isLoadMore = isLoadMore;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<Feed> feeds = (List<Feed>) result;
		// A reply after the fragment is detached is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		// A further page with no adapter yet falls through to building a fresh one.
		if (isLoadMore && fragment.adapter != null) {
			fragment.adapter.appendFeeds(feeds);
		} else {
			// The feeds are copied, so appends never change the result list.
			fragment.adapter = new FeedAdapter(fragment, new ArrayList<Feed>(feeds), fragment);
			fragment.listView.setAdapter(fragment.adapter);
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null) {
			return;
		}
		// the page asked for was not had
		if (isLoadMore) {
			// Stepping pageNext back makes the next load-more ask for the same page.
			fragment.pageNext -= 1;
		}
		fragment.onLoad();
		// The toast comes after onLoad.
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
