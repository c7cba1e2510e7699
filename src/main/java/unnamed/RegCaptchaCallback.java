/*
 * Handles the captcha request in RegActivity. It checks the result, stores it in activity.captcha,
 * and starts the countdown state that CaptchaCountdownThread and CaptchaCountdownHandler then
 * read.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.user.RegActivity;

public class RegCaptchaCallback implements ResultCallback {
    final RegActivity activity;

    public RegCaptchaCallback(final RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        Captcha captcha = (Captcha) result;
        // a refused request carries no validity
        if (captcha.getValidity() == null) {
            onFailure(null);
            return;
        }
        // The captcha is stored before the flag check, so a countdown already running reads the
        // new validity in its bounds check.
        activity.captcha = captcha;
        // If a countdown is already running, the counter is not reset and requestAuth is not
        // called again.
        if (activity.flag) {
            return;
        }
        // time starts at the full validity. parseInt throws on text that is not a number, because
        // only null was checked above.
        activity.time = Integer.parseInt(activity.captcha.getValidity());
        activity.flag = true;
        activity.verificationBtn.setClickable(false);
        activity.timeOut = false;
        activity.requestAuth();
    }

    @Override
    public void onFailure(final String errorMsg) {
        ToastUtil.makeText(activity, "验证码获取失败。", Toast.LENGTH_SHORT).show();
    }
}
