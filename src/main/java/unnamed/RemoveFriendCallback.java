package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

/**
 * After an unfollow from a user's home page, keeps the relation the server answers and redraws the
 * button.
 */
public class RemoveFriendCallback implements ResultCallback {
	final UserHomeOthersActivity activity;

	public RemoveFriendCallback(UserHomeOthersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The relation from the server replaces the local one, so the button shows what the server
		// answered rather than an assumed unfollow.
		activity.userData.setRelation(Integer.parseInt(result.toString()));
		activity.setData();
		ToastUtil.makeText(activity, "已取消关注", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT).show();
	}
}
