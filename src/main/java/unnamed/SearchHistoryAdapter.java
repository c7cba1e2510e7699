/*
 * Lists earlier search keywords, one text row each, over a list that may be null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.SearchHistory;

import java.util.List;

/**
 * The keywords searched before, newest first.
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List<SearchHistory> list;

	public SearchHistoryAdapter(Context context, List<SearchHistory> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem, getItemId and getView still index the list
		// directly, so they rely on the list view calling them only when the count is positive.
		return list == null ? 0 : list.size();
	}

	@Override
	public SearchHistory getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the history entry's own id rather than its position, so the id stays tied
		// to the entry.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_search_history, null);
		((TextView) convertView.findViewById(R.id.history_content)).setText(list.get(position).getContent());
		return convertView;
	}
}
