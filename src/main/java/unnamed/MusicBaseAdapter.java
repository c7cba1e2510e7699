/*
 * Holds a context and a list for subclasses, whose getView builds the rows; the count, items and
 * ids all come from that list.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list of songs; subclasses make the rows.
 */
public abstract class MusicBaseAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected final List<T> list;

	public MusicBaseAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view asks for no items.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
