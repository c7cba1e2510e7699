/*
 * Clears the search history on a click. Every SearchHistory row is first deleted from the app's
 * database; then the fragment's list is emptied and its adapter told to redraw.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.SearchHistory;
import com.ixlevo.tingshuo.ui.search.SearchHistoryFragment;

/**
 * "Delete all": the search history leaves the database and the list.
 */
public class DeleteHistoryListener implements View.OnClickListener {
	final SearchHistoryFragment fragment;

	public DeleteHistoryListener(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		TSApplaction.finalDb.deleteAll(SearchHistory.class);
		fragment.list.clear();
		fragment.adapter.notifyDataSetChanged();
	}
}
