/*
 * Draws each ticket price as a text cell whose look follows that price's selected flag. The flag
 * is set by the click listener, and this adapter only redraws from it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.ConcertPrices;
import com.ixlevo.tingshuo.ui.tiket.OrderBuyTicketActivity;

import java.util.List;

/**
 * 票价选择: 选中的票价高亮
 */
public class PriceAdapter extends BaseListAdapter<ConcertPrices> {

	public PriceAdapter(OrderBuyTicketActivity activity, List<ConcertPrices> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_price, parent, false);
		}
		ConcertPrices price = list.get(position);
		TextView priceTxt = (TextView) convertView.findViewById(R.id.price_txt);
		priceTxt.setText("￥" + price.getPrice());
		// Selected cells get the highlight background with white text, and the others a light grey
		// background with dark text; setSelected also lets state-based drawables follow.
		priceTxt.setSelected(price.isSelected());
		priceTxt.setBackgroundColor(price.isSelected() ? 0xFFFB1E54 : 0xFFEEEEEE);
		priceTxt.setTextColor(price.isSelected() ? 0xFFFFFFFF : 0xFF333333);
		return convertView;
	}
}
