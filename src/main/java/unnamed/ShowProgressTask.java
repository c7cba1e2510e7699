/*
 * Shows a progress dialog on RegActivity with the given message and keeps it in
 * activity.mProgress, where DismissProgressTask later closes and clears it.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ixlevo.tingshuo.ui.user.RegActivity;

public class ShowProgressTask implements Runnable {
    final RegActivity activity;
    private final String message;

    public ShowProgressTask(final RegActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Only one dialog exists at a time: if one is already shown, this run does nothing and
        // keeps the first message.
        if (activity.mProgress == null) {
            activity.mProgress = new ProgressDialog(activity);
            activity.mProgress.setMessage(message);
            activity.mProgress.setIndeterminate(false);
            // The dialog cannot be cancelled, so it stays on screen until DismissProgressTask
            // runs.
            activity.mProgress.setCancelable(false);
            activity.mProgress.show();
        }
    }
}
