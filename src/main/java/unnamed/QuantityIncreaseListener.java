/*
 * Raises the order quantity by one, but only while tempStock is above zero and the quantity is
 * below five. In that case one unit moves from tempStock to num and the count and price are
 * redrawn; otherwise only a toast is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;

import java.math.BigDecimal;

/**
 * 购买数量增加
 *
 */
public class QuantityIncreaseListener implements View.OnClickListener
{
	final ConfirmOrderActivity activity;

	public QuantityIncreaseListener(ConfirmOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (activity.tempStock > 0)
		{
			// Five is the most units one order can hold, so a sixth tap shows the limit message
			// and changes nothing.
			if (activity.num < 5)
			{
				activity.tempStock -= 1;
				activity.num += 1;
				activity.tvNum.setText(activity.num + "");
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
			// With tempStock at zero, the message depends on num: some units already picked means
			// the selection has reached the stock, and none picked means there was no stock to
			// pick from.
			if (activity.num > 0)
			{
				ToastUtil.makeText(activity, "你选购的商品已经大于库存量了", Toast.LENGTH_SHORT).show();
			}
			else
			{
				ToastUtil.makeText(activity, "该票已经没库存了", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
