/*
 * Lowers the ticket count on the buy-ticket screen by one, returns that ticket to tempStock, and
 * shows the new count and the new total.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.tiket.OrderBuyTicketActivity;

import java.math.BigDecimal;

/**
 * 购票数量减少
 *
 */
public class CutClickListener implements View.OnClickListener
{
	final OrderBuyTicketActivity<?> activity;

	public CutClickListener(OrderBuyTicketActivity<?> activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// The count never goes below 0. At 0 the views are still redrawn.
		if (activity.num > 0)
		{
			activity.num -= 1;
			activity.tempStock += 1;
		}
		activity.tvNum.setText(activity.num + "");
		// The total is temp times the count, rounded half-up to 2 places. For example, 12.5 × 3
		// gives 37.5.
		double price = new BigDecimal(activity.temp * activity.num).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		activity.tvPrice.setText(price + "");
	}
}
