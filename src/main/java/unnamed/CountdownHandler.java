package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.user.ForgetPwdActivity;

/**
 * Shows the countdown on the forgotten-password screen's captcha button; at 0 the button can ask
 * again and the captcha counts as timed out.
 */
public class CountdownHandler extends Handler {
    final ForgetPwdActivity activity;

    public CountdownHandler(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 is the only tick handled; other messages do nothing.
        switch (msg.what) {
            case 0:
                // At 0 the countdown ends: the button takes taps again and timeOut marks the
                // captcha expired.
                if (activity.time == 0) {
                    activity.verificationBtn.setClickable(true);
                    activity.verificationBtn.setText("获取验证码");
                    activity.timeOut = true;
                } else {
                    // For example, time 42 shows "42秒后重试".
                    activity.verificationBtn.setText(activity.time + "秒后重试");
                }
                break;
        }
    }
}
