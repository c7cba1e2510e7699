package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.other.BindEmailActivity;
import com.ixlevo.tingshuo.ui.user.RegMailActivity;

/**
 * The captcha sent to an e-mail address, for binding it or for signing up with it.
 */
public class EmailCaptchaCallback implements ResultCallback {
	/**
	 * Only one of these two is set, by whichever constructor was used; the other stays null.
	 */
	private BindEmailActivity bindActivity;
	private RegMailActivity regActivity;

	public EmailCaptchaCallback(BindEmailActivity activity) {
		this.bindActivity = activity;
	}

	public EmailCaptchaCallback(RegMailActivity activity) {
		this.regActivity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Captcha captcha = (Captcha) result;
		// a refused request carries no validity
		if (captcha.getValidity() == null) {
			// onFailure ignores its message, so null is passed here.
			onFailure(null);
			return;
		}
		if (bindActivity != null)
			bindActivity.captcha = captcha;
		else
			regActivity.captcha = captcha;
	}

	@Override
	public void onFailure(String message) {
		// The toast uses whichever activity was set.
		ToastUtil.makeText(bindActivity != null ? bindActivity : regActivity, "验证码获取失败。",
				Toast.LENGTH_SHORT).show();
	}
}
