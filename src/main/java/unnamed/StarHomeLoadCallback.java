/*
 * Splits the UserCenter reply into userData and statData on StarHomeOhersActivity and shows the
 * nick, the fan count and the cover. setData is called last so both values are already stored.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.ui.user.userhome.StarHomeOhersActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills a star's home page from /users/{id}, then lets the screen set its follow button.
 */
public class StarHomeLoadCallback implements ResultCallback {
	final StarHomeOhersActivity activity;

	public StarHomeLoadCallback(StarHomeOhersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		UserCenter center = (UserCenter) result;
		activity.userData = center.getUserData();
		activity.statData = center.getStatData();
		activity.titleBarName.setText(activity.userData.getNick());
		// When statData is absent, the fan count keeps whatever it showed before.
		if (activity.statData != null) {
			// Concatenating with "" makes a String, so setText does not treat the count as a
			// resource id.
			activity.attentionCount.setText(activity.statData.getFans_count() + "");
		}
		ImageLoader.getInstance().displayImage(activity.userData.getCover(), activity.imageBack);
		activity.setData();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
