/*
 * Fills the normal user centre fragment from a loaded UserCenter. It keeps the result and its user
 * data on the fragment, sets name, signature, avatar and cover, and chooses the Weibo badge. It
 * writes the follow, fan and friend counts when statistics are present. Results and failures
 * arriving after the fragment has left its activity are dropped.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.StatData;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.main.MainFragmentUserCenterNormal;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills the normal user's centre from /users/{id}: name, signature, avatar, cover, Weibo badge and
 * the follow, fan and friend counts.
 */
public class UserCenterNormalCallback implements ResultCallback {
	final MainFragmentUserCenterNormal fragment;

	public UserCenterNormalCallback(MainFragmentUserCenterNormal fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.userCenter = (UserCenter) result;
		UserData data = fragment.userCenter.getUserData();
		fragment.userData = data;
		fragment.username.setText(data.getNick());
		fragment.discribe.setText(data.getPerson_sign());
		ImageLoader.getInstance().displayImage(data.getAvatar_middle(), fragment.headIcon);
		ImageLoader.getInstance().displayImage(data.getCover(), fragment.imageBack);
		int verifiedType = data.getWeibo_verified_type();
		// Badge choice: not verified hides it. Verified with type 0 shows the yellow badge, and
		// verified with any other type, e.g. 3, shows the blue one.
		if (!data.isWeibo_verified()) {
			fragment.sinaVip.setVisibility(View.GONE);
		} else if (verifiedType == 0) {
			fragment.sinaVip.setVisibility(View.VISIBLE);
			fragment.sinaVip.setImageResource(R.drawable.weibo_yellow_vip);
		} else {
			fragment.sinaVip.setVisibility(View.VISIBLE);
			fragment.sinaVip.setImageResource(R.drawable.weibo_blue_vip);
		}
		StatData stat = fragment.userCenter.getStatData();
		// Without statistics, the three counters keep whatever they showed before.
		if (stat != null) {
			// Concatenating with "" makes the value text, so setText never gets a bare number,
			// which it would treat as a resource id.
			fragment.guanzhuCount.setText(stat.getFollow_count() + "");
			fragment.fengsiCount.setText(stat.getFans_count() + "");
			fragment.haoyouCount.setText(stat.getFriends_count() + "");
		}
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() != null) {
			ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
