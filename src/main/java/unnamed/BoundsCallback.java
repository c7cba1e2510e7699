package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.Bound;
import com.ixlevo.tingshuo.ui.other.SettingActivity;

/**
 * What the user has bound (GET /bounds): shown on the settings screen.
 */
public class BoundsCallback implements ResultCallback {
	final SettingActivity activity;

	public BoundsCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Bound bound = (Bound) result;
		// a refused request carries no bound flags
		if (bound.getMobile_bound() == null) {
			ToastUtil.makeText(activity, "获取绑定信息失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.bound = bound;
		activity.setData();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "获取绑定信息失败", Toast.LENGTH_SHORT).show();
	}
}
