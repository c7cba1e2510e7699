package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.other.BindMobileActivity;

/**
 * Shows the captcha countdown on the button; at 0 the captcha has timed out and a new one may be
 * asked for.
 */
public class BindHandler extends Handler {
	final BindMobileActivity activity;

	public BindHandler(BindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Either the count reached zero or it was stopped; both make the button usable again.
		if (activity.time <= 0 || !activity.flag) {
			activity.flag = false;
			// Only running out sets timeOut; a stop by flag leaves it false.
			activity.timeOut = activity.time <= 0;
			activity.verificationBtn.setClickable(true);
			activity.verificationBtn.setText("获取验证码");
		} else {
			activity.verificationBtn.setText(activity.time + "秒后重试");
		}
	}
}
