/*
 * On a tap in the search-history list, copies the keyword at that position in the fragment's list
 * into the hosting activity's search box. It then fires the search button's click, so the search
 * runs through the same path as a typed query.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.search.SearchHistoryFragment;

/**
 * A keyword from the history searched again: put in the search box and searched.
 */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchHistoryFragment fragment;

	public HistoryItemClickListener(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Activity host = fragment.getActivity();
		((TextView) host.findViewById(R.id.search_edit)).setText(fragment.list.get(position).getContent());
		host.findViewById(R.id.search_btn).performClick();
	}
}
