package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ui.BgEntity;
import com.ixlevo.tingshuo.ui.other.ChangeBackActivity;

import java.util.List;

/**
 * The backgrounds to choose from; the one in use is marked.
 */
public class BgAdapter extends BaseAdapter {
	/**
	 * The activity's mDefaultBgPath decides which row gets the mark.
	 */
	private final ChangeBackActivity activity;
	private final List<BgEntity> list;

	public BgAdapter(ChangeBackActivity activity, List<BgEntity> list) {
		this.activity = activity;
		this.list = list;
	}

	public BgEntity getEntity(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		// A null list shows as empty, though the other methods assume a list.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; both the image and the mark are reset below, so no stale state
		// shows.
		if (convertView == null)
			convertView = View.inflate(activity, R.layout.item_changeback_bg, null);
		BgEntity entity = list.get(position);
		((ImageView) convertView.findViewById(R.id.bg_img)).setImageBitmap(entity.getBitmap());
		// Requires a non-null path; the comparison is exact string equality with the chosen file
		// name.
		convertView.findViewById(R.id.bg_selected).setVisibility(
				entity.getPath().equals(activity.mDefaultBgPath) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
