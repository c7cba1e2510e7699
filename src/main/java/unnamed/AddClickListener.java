/*
 * Adds one ticket to the order while stock remains and the order holds fewer than five, moving one
 * unit from tempStock to num and showing the new total.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.tiket.OrderBuyTicketActivity;

import java.math.BigDecimal;

/**
 * 购票数量增加
 *
 */
public class AddClickListener implements View.OnClickListener
{
	final OrderBuyTicketActivity<?> activity;

	public AddClickListener(OrderBuyTicketActivity<?> activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.tempStock > 0)
		{
			if (activity.num < 5)
			{
				activity.tempStock -= 1;
				activity.num += 1;
				activity.tvNum.setText(activity.num + "");
				// Unit price times count, rounded half up to two places: temp 12.5 and num 3 give
				// 37.5.
				double price = new BigDecimal(activity.temp * activity.num).setScale(2, BigDecimal.ROUND_HALF_UP)
						.doubleValue();
				activity.tvPrice.setText(price + "");
			}
			else
			{
				ToastUtil.makeText(activity, "一次性购买的数量不能超过5个", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			// With no stock left, the message depends on whether the user already picked some.
			if (activity.num > 0)
			{
				ToastUtil.makeText(activity, "你选购的票已经大于库存量了", Toast.LENGTH_SHORT).show();
			}
			else
			{
				ToastUtil.makeText(activity, "该票已经没库存了", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
