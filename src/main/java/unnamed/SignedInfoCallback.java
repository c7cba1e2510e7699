/*
 * Stores the fetched SignedInfomations on the activity before calling initView, so the data is in
 * place when the screen is built; a failure only toasts the message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.actives.SignedInfomations;
import com.ixlevo.tingshuo.ui.active.SignedActivity;

/**
 * Keeps the sign-in activity's data and builds the screen from it.
 */
public class SignedInfoCallback implements ResultCallback {
	final SignedActivity activity;

	public SignedInfoCallback(SignedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.signedInfomations = (SignedInfomations) result;
		activity.initView();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
