package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.goods.MyOrderActivity;
import com.ixlevo.tingshuo.ui.goods.OrderDetialPayFailActivity;
import com.ixlevo.tingshuo.ui.tiket.OrderDetailPayActivity;
import com.ixlevo.tingshuo.ui.tiket.TiketActivity;

/**
 * 取消订单回调: the order list that opened the screen reloads on RESULT_NO_PAYMENT.
 */
public class CancelOrderCallback implements DataCallback
{
	final Activity activity;
	/**
	 * The constructor picks the code the opening list expects.
	 */
	private final int resultCode;

	public CancelOrderCallback(OrderDetialPayFailActivity activity)
	{
		this.activity = activity;
		this.resultCode = MyOrderActivity.RESULT_NO_PAYMENT;
	}

	public CancelOrderCallback(OrderDetailPayActivity activity)
	{
		this.activity = activity;
		this.resultCode = TiketActivity.RESULT_NO_PAYMENT;
	}

	@Override
	public void handleResult(Object result)
	{
		ToastUtil.makeText(activity, "订单已取消", Toast.LENGTH_SHORT).show();
		// Set before finish so the opening screen receives it.
		activity.setResult(resultCode);
		activity.finish();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
