package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.ui.other.SettingActivity;

/**
 * A third-party account bound (POST /bounds): the settings screen shows the new state.
 */
public class BindCallback implements ResultCallback {
	final SettingActivity activity;

	public BindCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Bound bound = (Bound) result;
		// a refused bind carries no bound flags
		if (bound.getMobile_bound() == null) {
			ToastUtil.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored before setData, which shows the activity's bound state.
		activity.bound = bound;
		activity.setData();
		ToastUtil.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "绑定失败", Toast.LENGTH_SHORT).show();
	}
}
