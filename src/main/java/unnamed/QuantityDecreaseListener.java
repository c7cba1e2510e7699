/*
 * Lowers the order quantity by one, returns that unit to the tempStock count, and redraws the
 * count and total price.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;

import java.math.BigDecimal;

/**
 * 购买数量减少
 *
 */
public class QuantityDecreaseListener implements View.OnClickListener
{
	final ConfirmOrderActivity activity;

	public QuantityDecreaseListener(ConfirmOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// At zero the quantity stays at zero, but both labels are still redrawn.
		if (activity.num > 0)
		{
			activity.num -= 1;
			activity.tempStock += 1;
		}
		activity.tvNum.setText(activity.num + "");
		// The total is temp times num, rounded half-up to two places. For example, temp 12.5 and
		// num 3 give 37.5, shown as "37.5".
		double price = new BigDecimal(activity.temp * activity.num).setScale(2, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
		activity.tvPrice.setText(price + "");
	}
}
