/*
 * Dialog button handler that passes the PayActivity's payInfo to PayTask's static method g; it
 * ignores the dialog and the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.app.PayTask;

class PayCancelListener implements DialogInterface.OnClickListener {
	final PayActivity activity;

	PayCancelListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PayTask.g(activity.payInfo);
	}
}
