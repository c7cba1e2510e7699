/*
 * Handles a tap on a ticket price. Only the tapped price stays selected and the price list
 * redraws. The tapped price's value, stock and id become the activity's current values, and the
 * count resets to one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixlevo.tingshuo.model.ticket.ConcertPrices;
import com.ixlevo.tingshuo.ui.tiket.OrderBuyTicketActivity;

import java.math.BigDecimal;

/**
 * 选择票价: 选中的票价成为单价和库存, 张数回到 1
 */
public class PriceItemClickListener implements AdapterView.OnItemClickListener
{
	final OrderBuyTicketActivity<?> activity;

	public PriceItemClickListener(OrderBuyTicketActivity<?> activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Clearing every flag first leaves exactly one price selected.
		for (ConcertPrices price : activity.listPrices)
		{
			price.setSelected(false);
		}
		ConcertPrices chosen = activity.listPrices.get(position);
		chosen.setSelected(true);
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();

		activity.temp = Double.parseDouble(chosen.getPrice());
		activity.tempStock = Integer.parseInt(chosen.getStock());
		activity.price_id = chosen.getPrice_id();
		activity.num = 1;
		activity.tvNum.setText(activity.num + "");
		// With the count at 1 the total is the unit price rounded half-up to two decimals, then
		// printed as a double, so 88.5 shows as 88.5, not 88.50.
		double price = new BigDecimal(activity.temp * activity.num).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		activity.tvPrice.setText(price + "");
	}
}
