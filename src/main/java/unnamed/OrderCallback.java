/*
 * On success, opens the payment screen with the returned Orders under the "bean" extra; on
 * failure, shows the server's message in a toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.alipay.sdk.pay.ticket.PayTicketActivity;
import com.ixlevo.tingshuo.model.ticket.Orders;
import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;

/**
 * Takes the coin order the server made to payment.
 */
public class OrderCallback implements ResultCallback {
	final MyCoinsActivity activity;

	public OrderCallback(MyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Intent intent = new Intent(activity, PayTicketActivity.class);
		// The cast picks the putExtra overload for Orders, which must be Serializable or
		// Parcelable for this to compile.
		intent.putExtra("bean", (Orders) result);
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
