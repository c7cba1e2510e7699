/*
 * Gives the pending order's details to the activity and then has it draw them with initView; on an
 * error, the reason is shown as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailPayActivity;

/**
 * 待付款门票订单详情 加载回调
 */
public class OrderDetailPayCallback implements DataCallback
{
	final OrderDetailPayActivity activity;

	public OrderDetailPayCallback(OrderDetailPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		// This is assigned before initView is called, so that call sees the new details.
		activity.orderDetails = (OrderDetails) result;
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
