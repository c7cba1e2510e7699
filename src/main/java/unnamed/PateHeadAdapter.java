/*
 * Feeds a grid of avatars for the users who like a post, with an optional extra cell after them.
 * getCount adds one to the list size when add is set. getItem returns null for that extra
 * position, and getView uses the null to show the add drawable instead of loading an avatar.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Remark;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The avatars of the users who like a group post. With add set, a last cell shows the add mark.
 */
public class PateHeadAdapter extends BaseAdapter {
	private final Context context;
	private final List<Remark> remarks;
	private final boolean add;

	public PateHeadAdapter(Context context, List<Remark> remarks, boolean add) {
		this.context = context;
		this.remarks = remarks;
		this.add = add;
	}

	@Override
	public int getCount() {
		// With three remarks and add set, the count is 4, and position 3 is the add cell.
		return (remarks == null ? 0 : remarks.size()) + (add ? 1 : 0);
	}

	@Override
	public Remark getItem(int position) {
		// Only a position past the list, which is the add cell, yields null here.
		return position < remarks.size() ? remarks.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_pate_head, null);
		ImageView head = (ImageView) convertView.findViewById(R.id.pate_head_img);
		// Both branches set the image, so a recycled cell never keeps an old avatar where the add
		// mark belongs.
		Remark remark = getItem(position);
		if (remark != null)
			ImageLoader.getInstance().displayImage(remark.getAvatar_small(), head);
		else
			head.setImageResource(R.drawable.selector_add);
		return convertView;
	}
}
