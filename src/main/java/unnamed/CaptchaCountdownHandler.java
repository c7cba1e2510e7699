/*
 * Runs on the thread that created it and turns each message with what 0 into an update of the
 * captcha button on RegActivity, using the activity's time counter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.user.RegActivity;

public class CaptchaCountdownHandler extends Handler {
    final RegActivity activity;

    public CaptchaCountdownHandler(final RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                // Zero means the countdown has ended, so the button becomes clickable again and
                // timeOut is set to true. Any other value shows the remaining seconds.
                if (activity.time == 0) {
                    activity.verificationBtn.setClickable(true);
                    activity.verificationBtn.setText("获取验证码");
                    activity.timeOut = true;
                } else {
                    activity.verificationBtn.setText(activity.time + "秒后重试");
                }
                break;
        }
    }

}
