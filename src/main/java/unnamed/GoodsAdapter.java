/*
 * Binds each Goods in a star's goods list to the item_star_goods layout. The picture loads through
 * the shared image loader, and the price is shown with a yuan sign in front. The list is held by
 * the base adapter, and updateData swaps it and redraws the rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.goods.Goods;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A star's goods: picture, title and price of each.
 */
public class GoodsAdapter<T> extends BaseListAdapter<T> {

	public GoodsAdapter(Context context, List<T> list) {
		super(context, list);
	}

	/**
	 * The new list replaces the old one rather than being merged into it, so callers that page in
	 * results pass the whole accumulated list.
	 */
	public void updateData(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its inflated views, so only a new row is inflated; every field is
		// then set again so nothing from the previous row stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_star_goods, parent, false);
		}
		// Each element is cast to Goods whatever T is, so the list must hold only Goods.
		Goods goods = (Goods) list.get(position);
		ImageLoader.getInstance().displayImage(goods.getPic(),
				(ImageView) convertView.findViewById(R.id.goods_pic));
		((TextView) convertView.findViewById(R.id.goods_title)).setText(goods.getTitle());
		((TextView) convertView.findViewById(R.id.goods_price)).setText("￥" + goods.getPrice());
		return convertView;
	}
}
