/*
 * Fills another user's home screen from a loaded UserCenter. It stores the result and its user
 * data on the activity and sets the nick in both the title bar and the profile. It also sets the
 * signature, gender icon, avatar and cover, and the playlist, fan, group and friend counts when
 * statistics are present.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.center.StatData;
import com.ixlevo.tingshuo.model.user.center.UserCenter;
import com.ixlevo.tingshuo.model.user.center.UserData;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills another user's home page from /users/{id}, then lets the screen set its follow button.
 */
public class UserHomeLoadCallback implements ResultCallback {
	final UserHomeOthersActivity activity;

	public UserHomeLoadCallback(UserHomeOthersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.userCenter = (UserCenter) result;
		UserData data = activity.userCenter.getUserData();
		activity.userData = data;
		activity.titleBarName.setText(data.getNick());
		activity.username.setText(data.getNick());
		activity.discribe.setText(data.getPerson_sign());
		// Gender "1" picks the boy icon and "2" the girl icon. Any other value, including null,
		// leaves the icon as it was.
		if ("1".equals(data.getGender())) {
			activity.sex.setImageResource(R.drawable.boy);
		} else if ("2".equals(data.getGender())) {
			activity.sex.setImageResource(R.drawable.girl);
		}
		ImageLoader.getInstance().displayImage(data.getAvatar_middle(), activity.headIcon);
		ImageLoader.getInstance().displayImage(data.getCover(), activity.imageBack);
		StatData stat = activity.userCenter.getStatData();
		if (stat != null) {
			activity.item_text_gedan.setText(stat.getPlaylist_count() + "");
			activity.item_text_fensi.setText(stat.getFans_count() + "");
			activity.item_text_qunzhu.setText(stat.getGroups_count() + "");
			activity.item_text_haoyou.setText(stat.getFriends_count() + "");
		}
		// Called last, after userCenter and userData are assigned and every view above is filled.
		activity.setData();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
