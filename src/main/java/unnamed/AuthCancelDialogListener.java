/*
 * Closes the AuthActivity it was built with when any button of its dialog is clicked; the button
 * index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public class AuthCancelDialogListener implements DialogInterface.OnClickListener {
	final AuthActivity activity;

	public AuthCancelDialogListener(AuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}
}
