/*
 * Closes RegActivity's progress dialog, if one is shown, and clears the field so ShowProgressTask
 * can create a new one.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.user.RegActivity;

public class DismissProgressTask implements Runnable {
    final RegActivity activity;

    public DismissProgressTask(final RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mProgress != null) {
            activity.mProgress.dismiss();
            activity.mProgress = null;
        }
    }
}
