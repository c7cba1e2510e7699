package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Captcha;
import com.ixlevo.tingshuo.ui.user.ForgetPwdActivity;

/**
 * Reply to asking for a captcha on the forgotten-password screen: keeps the captcha (the number it
 * went to) for the next step. A refused request carries no validity and ends the countdown.
 */
public class ForgetPwdCaptchaCallback implements ResultCallback {
    final ForgetPwdActivity activity;

    public ForgetPwdCaptchaCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        Captcha captcha = (Captcha) result;
        // A refused request carries no validity, so it is handled as a failure.
        if (captcha.getValidity() == null) {
            // The message is not used, so null is passed.
            onFailure(null);
            return;
        }
        activity.captcha = captcha;
    }

    @Override
    public void onFailure(String errorMsg) {
        // Resetting time happens for a refused request and for a failed one alike.
        activity.time = 0;
        ToastUtil.makeText(activity, "验证码获取失败。", Toast.LENGTH_SHORT).show();
    }
}
