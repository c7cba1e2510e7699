/*
 * Handles the result of the sign-in request for SignedActivity. Success sets the activity's
 * sign-in info flag to "1", swaps the button to its pressed image and toasts the server message;
 * failure toasts the message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.ReturnResult;
import com.ixlevo.tingshuo.ui.active.SignedActivity;

/**
 * After signing in, marks today as signed and tells what the sign-in won.
 */
public class SignInCallback implements ResultCallback {
	final SignedActivity activity;

	public SignInCallback(SignedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.signedInfomations.setIs_sign_in("1");
		activity.signInImgBtn.setBackground(activity.getResources().getDrawable(R.drawable.qian_dao_btn_pres));
		ToastUtil.makeText(activity, ((ReturnResult) result).getResMsg(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
