/*
 * Stores the loaded OrderDetails on the activity and then calls initView to build the screen; an
 * error only shows its reason.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ticket.OrderDetails;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailActivity;

/**
 * 门票订单详情 (含电子票编码) 加载回调
 */
public class OrderDetailCallback implements DataCallback
{
	final OrderDetailActivity activity;

	public OrderDetailCallback(OrderDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		// This is set before initView so that the views are built from this detail.
		activity.orderDetails = (OrderDetails) result;
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
