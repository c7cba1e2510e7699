/*
 * Fills the star user centre fragment from a loaded UserCenter. It keeps the result and its user
 * data on the fragment, sets name, avatar and cover, and writes fan, friend and gift counts when
 * statistics are present. Results and failures arriving after the fragment has left its activity
 * are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.center.StatData;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.ui.main.MainFragmentUserCenterStar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills the star's centre from /users/{id}: name, avatar, cover and the fan, friend and gift
 * counts.
 */
public class UserCenterStarCallback implements ResultCallback {
	final MainFragmentUserCenterStar fragment;

	public UserCenterStarCallback(MainFragmentUserCenterStar fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.userCenter = (UserCenter) result;
		fragment.userData = fragment.userCenter.getUserData();
		fragment.username.setText(fragment.userData.getNick());
		ImageLoader.getInstance().displayImage(fragment.userData.getAvatar_middle(), fragment.headIcon);
		ImageLoader.getInstance().displayImage(fragment.userData.getCover(), fragment.imageBack);
		StatData stat = fragment.userCenter.getStatData();
		// Missing statistics leave the three counters unchanged.
		if (stat != null) {
			fragment.fengsiCount.setText(stat.getFans_count() + "");
			fragment.haoyouCount.setText(stat.getFriends_count() + "");
			fragment.liwuCount.setText(stat.getGift_count() + "");
		}
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() != null) {
			ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
