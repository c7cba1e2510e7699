/*
 * Lists Baidu map PoiInfo results, showing each place's name and address in alternating-colour
 * rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixlevo.tingshuo.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context;
	private LayoutInflater inflater;
	private PoiViewHolder holder;
	/**
	 * Static, so every PoiAdapter shares one list. Constructing an adapter or calling setPoiList
	 * replaces the list for all instances.
	 */
	public static List<PoiInfo> poiList;

	public PoiAdapter(Context context, List<PoiInfo> poiList) {
		this.context = context;
		PoiAdapter.poiList = poiList;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setPoiList(List<PoiInfo> poiList) {
		PoiAdapter.poiList = poiList;
	}

	@Override
	public int getCount() {
		return poiList == null ? 0 : poiList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is reachable through poiList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new PoiViewHolder(this);
			convertView = inflater.inflate(R.layout.item_list_loaction, null);
			holder.addressName = (TextView) convertView
					.findViewById(R.id.address_name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}

		// Rows alternate between the two backgrounds by even or odd position.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
		}else{
			convertView.setBackgroundColor(Color.parseColor("#12141F"));
		}
		
		// The place name is also stored as the name view's tag, so code given only that view can
		// read the name.
		holder.addressName.setTag(poiList.get(position).name);
		holder.addressName.setText(poiList.get(position).name);
		holder.address.setText(poiList.get(position).address);

		return convertView;
	}

	@Override
	public void onClick(View v) {

	}
}
