/*
 * Keeps only the contents of the returned OrderDetails on the activity, then calls initView; an
 * error shows its reason as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.ui.goods.OrderDetialPayFailActivity;

/**
 * 待支付订单详情 加载回调
 */
public class OrderDetailsCallback implements DataCallback
{
	final OrderDetialPayFailActivity activity;

	public OrderDetailsCallback(OrderDetialPayFailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		// Only getContents is kept, unlike the other detail callbacks, which keep the whole
		// OrderDetails.
		activity.orderDetail = ((OrderDetails) result).getContents();
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
