/*
 * Shows Label items as grid cells with a name, a selected marker and a background image. Items are
 * held as Object and cast to Label when bound, so any other type fails in getView. The context
 * must be an Activity, because getView casts it to get the layout inflater.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Label;

import java.util.List;

public class LabelAdapter extends BaseAdapter {

	private Context context;
	private List<Object> labels;

	public LabelAdapter(Context context, List<Object> labels) {
		this.context = context;
		this.labels = labels;
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged for the grid
	 * to redraw.
	 */
	public void setLabels(List<Object> labels) {
		this.labels = labels;
	}

	@Override
	public int getCount() {
		// A null list reports zero cells.
		return labels == null ? 0 : labels.size();
	}

	@Override
	public Object getItem(int position) {
		return labels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LabelViewHolder holder;
		if (convertView == null) {
			holder = new LabelViewHolder();
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.gridview_music_type_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.textview);
			holder.selected = (ImageView) convertView
					.findViewById(R.id.isselected);
			holder.background = (ImageView) convertView
					.findViewById(R.id.label_bg);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		// getName() must not return null, or the toString() call throws.
		holder.title.setText(((Label) labels.get(position)).getName()
				.toString());
		// The marker is set to GONE for unselected labels, so a recycled cell does not keep an
		// earlier marker.
		if (((Label) labels.get(position)).isSelected()) {
			holder.selected.setVisibility(View.VISIBLE);
		} else {
			holder.selected.setVisibility(View.GONE);
		}
		// the label's id is used as its background drawable resource
		holder.background.setBackground(context.getResources().getDrawable(
				((Label) labels.get(position)).getId()));

		return convertView;
	}
}
