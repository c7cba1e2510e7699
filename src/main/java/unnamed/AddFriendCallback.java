package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

/**
 * After a follow from a user's home page, keeps the relation the server answers and redraws the
 * button.
 */
public class AddFriendCallback implements ResultCallback {
	final UserHomeOthersActivity activity;

	public AddFriendCallback(UserHomeOthersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The reply text must be an integer; the button is redrawn from the new relation.
		activity.userData.setRelation(Integer.parseInt(result.toString()));
		activity.setData();
		ToastUtil.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT).show();
	}
}
