package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.music.core.bean.Music;

/**
 * Shows another song adapter's rows in a list view and redraws the list when the song changes
 * position (the list it is attached to).
 */
public class MusicListAdapter extends BaseAdapter {
	private final MusicBaseAdapter<Music> adapter;
	private ListView listView;

	public MusicListAdapter(MusicBaseAdapter<Music> adapter) {
		this.adapter = adapter;
		// Changes in the wrapped adapter are passed on, so a list view using this adapter redraws
		// too.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}
		});
	}

	public void attachListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Music getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, as in the wrapped adapter.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Once attached, the list view is given as the parent in place of the one passed in.
		return adapter.getView(position, convertView, listView != null ? listView : parent);
	}
}
