package unnamed;

import android.content.DialogInterface;

import com.ixlevo.tingshuo.ui.other.LoactionListActivity;

/**
 * Locating given up (the spinner cancelled with back): the location list closes.
 */
public class ProgressCancelListener implements DialogInterface.OnCancelListener {
	final LoactionListActivity activity;

	public ProgressCancelListener(LoactionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Closes the whole screen, not only the dialog.
		activity.finish();
	}
}
