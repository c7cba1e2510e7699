/*
 * Counts down RegActivity.time once per second while activity.flag is true, sending message 0 to
 * the activity's handler before each decrement.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.user.RegActivity;

public class CaptchaCountdownThread extends Thread {
    final RegActivity activity;

    public CaptchaCountdownThread(final RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.flag) {
            try {
                // Stops when time leaves the range 0 to the validity. For example, with a validity
                // of 60, the messages show 60 down to 1, then 0 re-enables the button, and the
                // following -1 ends the loop.
                if (activity.time < 0 || activity.time > Integer.parseInt(activity.captcha.getValidity())) {
                    activity.flag = false;
                    continue;
                }
                activity.handler.sendEmptyMessage(0);
                sleep(1000);
                --activity.time;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
