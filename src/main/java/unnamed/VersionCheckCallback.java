package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.Version;
import com.ixlevo.tingshuo.ui.other.AboutActivity;

/**
 * The version check's answer on the about screen: another version than this one is offered in a VersionDialog,
 * else the user is told the app is up to date.
 */
public class VersionCheckCallback implements ResultCallback {
	final AboutActivity activity;

	public VersionCheckCallback(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Version version = (Version) result;
		// Any version string other than this build's is offered, higher or lower; a null version
		// counts as up to date.
		if (version.getVersion() != null && !version.getVersion().equals(TSApplaction.getVersionName())) {
			// The dialog's download reads the address from this static field, so it is set before
			// the dialog is shown.
			AboutActivity.URL = version.getUrl();
			activity.versionDialog = new VersionDialog(activity, R.style.Translucent_NoTitle, version);
			activity.versionDialog.show();
		} else {
			ToastUtil.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
