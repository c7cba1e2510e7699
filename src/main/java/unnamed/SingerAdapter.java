/*
 * A BaseAdapter over a list of SearchSongMenuBean. getCount treats a null list as empty, the item
 * id is the position, and getView fills a recycled or new item_search_result row, loading the
 * cover through the FinalBitmap it was given and setting three text fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.playlist.SearchSongMenuBean;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Playlists found by singer or by tag: cover, title, whose it is and how far away.
 */
public class SingerAdapter extends BaseAdapter {
	private final Context context;
	private final List<SearchSongMenuBean> list;
	private final FinalBitmap fb;

	public SingerAdapter(Context context, List<SearchSongMenuBean> list, FinalBitmap fb) {
		this.context = context;
		this.list = list;
		this.fb = fb;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list never asks getItem or getView for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public SearchSongMenuBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflated with a null parent, so the root layout params from the XML are not applied to
		// the row.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_search_result, null);
		SearchSongMenuBean bean = list.get(position);
		fb.display(convertView.findViewById(R.id.result_cover), bean.getCover_small());
		((TextView) convertView.findViewById(R.id.result_title)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.result_nick)).setText(bean.getNick());
		((TextView) convertView.findViewById(R.id.result_distance)).setText(bean.getDistance());
		return convertView;
	}
}
