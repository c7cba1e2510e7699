package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.other.AboutActivity;

/**
 * The new version's download, on the about screen: progress shown in the version dialog, and the
 * package installed when it is all there.
 */
public class UpdateHandler extends Handler {
	final AboutActivity activity;

	public UpdateHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case AboutActivity.DOWNLOAD:
			// The dialog may be gone. The progress comes from the activity's field, not from the
			// message.
			if (activity.versionDialog != null)
				activity.versionDialog.setProgress(activity.progress);
			break;
		// The install runs even when there is no dialog to dismiss.
		case AboutActivity.DOWNLOAD_FINISH:
			if (activity.versionDialog != null)
				activity.versionDialog.dismiss();
			activity.installApk();
			break;
		}
	}
}
