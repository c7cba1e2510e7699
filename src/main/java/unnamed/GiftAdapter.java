/*
 * Shows Gift entries as rows with a picture, a title and a price followed by a coin suffix.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.gift.Gift;

import java.util.List;

public class GiftAdapter extends BaseAdapter{

	private List<Gift> gifts;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call, so it refers only to the row being bound in that call.
	 */
	private GiftViewHolder holder;
	private Activity activity;

	public GiftAdapter(Activity context,List<Gift> gifts)
	{
		this.activity = context;
		this.gifts = gifts;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// The list must not be null here, because size() is called on it directly.
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, rather than the Gift; for example, getItem(2) yields
		// 2.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			holder = new GiftViewHolder(this);
			convertView = inflater.inflate(R.layout.item_gift, null);
			holder.image = (ImageView)convertView.findViewById(R.id.image);
			holder.name = (TextView)convertView.findViewById(R.id.name);
			holder.price = (TextView)convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		}else
		{
			holder = (GiftViewHolder) convertView.getTag();
		}

		// Uses the loader's default display options, since none are passed.
		ImageLoader.getInstance().displayImage(gifts.get(position).getPic_middle(), holder.image);
		holder.name.setText(gifts.get(position).getTitle());
		// For example, a price of 10 shows as "10金币".
		holder.price.setText(gifts.get(position).getPrice()+"金币");

		return convertView;
	}
}
