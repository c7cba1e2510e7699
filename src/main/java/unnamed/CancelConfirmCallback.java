package unnamed;

import com.ixlevo.tingshuo.ui.goods.OrderDetialPayFailActivity;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailPayActivity;

/**
 * 确认取消订单: OK cancels the order on the screen that asked.
 */
public class CancelConfirmCallback implements OnSubmitListener
{
	/**
	 * Exactly one of the two is set, by whichever constructor ran.
	 */
	final OrderDetialPayFailActivity goodsActivity;
	final OrderDetailPayActivity ticketActivity;

	public CancelConfirmCallback(OrderDetialPayFailActivity activity)
	{
		this.goodsActivity = activity;
		this.ticketActivity = null;
	}

	public CancelConfirmCallback(OrderDetailPayActivity activity)
	{
		this.goodsActivity = null;
		this.ticketActivity = activity;
	}

	@Override
	public void onSubmit(String... args)
	{
		if (goodsActivity != null)
		{
			goodsActivity.cancleOrder();
		}
		else
		{
			ticketActivity.cancleOrder(ticketActivity.order_id);
		}
	}

	@Override
	public void onCancel()
	{
	}
}
