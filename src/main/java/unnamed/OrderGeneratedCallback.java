/*
 * After an order is placed, records which item it was for and opens payment with the returned
 * Orders under "bean"; errors show their reason.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.pay.ticket.PayTicketActivity;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.ui.tiket.SubmitOrderActivity;

/**
 * 下单回调: the order placed is remembered (no second order for it) and goes to payment.
 */
public class OrderGeneratedCallback implements DataCallback
{
	final SubmitOrderActivity activity;

	public OrderGeneratedCallback(SubmitOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		Orders order = (Orders) result;
		// For order_type "2", the ticket id goes into flagTicket_ID; for any other type, null
		// included, the price id of the activity's orders goes into flagGoods_ID.
		if ("2".equals(activity.order_type))
		{
			activity.flagTicket_ID = activity.ticket_id;
		}
		else
		{
			activity.flagGoods_ID = activity.orders.getPrice_id();
		}
		Intent intent = new Intent(activity, PayTicketActivity.class);
		intent.putExtra("bean", order);
		activity.startActivity(intent);
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
