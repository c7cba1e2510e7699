package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.other.BindMobileActivity;

/**
 * The captcha sent to the mobile number to bind; a refused request stops the countdown.
 */
public class MobileCaptchaCallback implements ResultCallback {
	final BindMobileActivity activity;

	public MobileCaptchaCallback(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a Captcha; any other type throws ClassCastException here.
		Captcha captcha = (Captcha) result;
		// a refused request carries no validity
		if (captcha.getValidity() == null) {
			onFailure(null);
			return;
		}
		// Stored only after the validity check, so a refused reply never overwrites a captcha held
		// before.
		activity.captcha = captcha;
	}

	@Override
	public void onFailure(String message) {
		// Clearing flag stops the countdown; the message is not shown, and it is null when the
		// request is refused.
		activity.flag = false;
		ToastUtil.makeText(activity, "验证码获取失败。", Toast.LENGTH_SHORT).show();
	}
}
