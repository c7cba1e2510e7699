package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.model.goods.Goods;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeGoodsFragment;
import com.ixlevo.tingshuo.ui.user.userhome.GoodsDetailFragmentActivity;

/**
 * Opens a tapped goods row: a concert (category -1) in the concert screen, anything else in the
 * goods detail screen. Position 0 is the list's pull-refresh header.
 */
public class GoodsFragmentItemClickListener implements AdapterView.OnItemClickListener {
	final StarHomeGoodsFragment fragment;

	public GoodsFragmentItemClickListener(StarHomeGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count the header, so position 1 is list item 0; position 0 would give index -1
		// and throw.
		Goods goods = fragment.list.get(position - 1);
		Intent intent;
		// The category id is compared as text; for a concert the goods id is sent as ticket_id.
		if ("-1".equals(goods.getCat_id())) {
			intent = new Intent(fragment.getActivity(), ConcertDetailActivity.class);
			intent.putExtra("ticket_id", goods.getGoods_id());
		} else {
			intent = new Intent(fragment.getActivity(), GoodsDetailFragmentActivity.class);
			intent.putExtra("goods_id", goods.getGoods_id());
		}
		fragment.startActivity(intent);
	}
}
