/*
 * Builds grid cells for the gifts a user received: each cell loads the gift's middle picture,
 * shows its title and shows its count as "x" followed by total_num. Items are cast to UserGift, so
 * the list must hold only UserGift, whatever T is.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.gift.UserGift;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A grid of the gifts a user got: picture, name and how many.
 */
public class MyGiftGridAdapter<T> extends BaseListAdapter<T> {

	public MyGiftGridAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The cell is inflated without a parent; a recycled cell is reused, and all three
			// views are set again each time.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_gift, null);
		}
		UserGift gift = (UserGift) list.get(position);
		ImageLoader.getInstance().displayImage(gift.getPic_middle(),
				(ImageView) convertView.findViewById(R.id.image));
		((TextView) convertView.findViewById(R.id.name)).setText(gift.getTitle());
		((TextView) convertView.findViewById(R.id.price)).setText("x" + gift.getTotal_num());
		return convertView;
	}
}
