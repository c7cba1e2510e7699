package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.group.PateActivity;

/**
 * After a successful delete, toasts success, dismisses confirmDialog and finishes PateActivity.
 * onFailure does nothing, so on failure the dialog is not dismissed here.
 */
public class PateDeleteCallback implements GroupCallback {
	final PateActivity activity;

	public PateDeleteCallback(PateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ToastUtil.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
		activity.confirmDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
	}
}
