package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list; subclasses make the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Kept as given, not copied, so appendItems also grows the caller's list.
	 */
	protected List<T> list;

	public BaseListAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when items are inserted before them.
		return position;
	}

	/** Adds the items at the end and refreshes. */
	public void appendItems(ArrayList<T> items) {
		list.addAll(items);
		notifyDataSetChanged();
	}
}
