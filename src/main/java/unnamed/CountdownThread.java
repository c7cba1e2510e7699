package unnamed;

import com.ixlevo.tingshuo.ui.user.ForgetPwdActivity;

/**
 * Counts the captcha's seconds down on the forgotten-password screen, one tick a second, until
 * the time is out.
 */
public class CountdownThread extends Thread {
    final ForgetPwdActivity activity;

    public CountdownThread(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.flag) {
            try {
                // The tick for 0 is already sent when time drops below 0, so the loop ends here by
                // clearing flag.
                if (activity.time < 0) {
                    activity.flag = false;
                    continue;
                }
                activity.handler.sendEmptyMessage(0);
                sleep(1000);
                --activity.time;
            } catch (InterruptedException ex) {
                // An interrupt does not stop the count; the loop goes on while flag holds.
                ex.printStackTrace();
            }
        }
    }
}
