package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.user.userhome.StarHomeOhersActivity;

/**
 * After following a star, keeps the relation the server answers, counts the new fan and redraws
 * the button.
 */
public class AddAttentionCallback implements ResultCallback {
	final StarHomeOhersActivity activity;

	public AddAttentionCallback(StarHomeOhersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The reply text must be an integer, or parsing throws.
		activity.userData.setRelation(Integer.parseInt(result.toString()));
		// Fans are counted up by one locally, only when stats are loaded, without asking the
		// server.
		if (activity.statData != null) {
			activity.statData.setFans_count(activity.statData.getFans_count() + 1);
			activity.attentionCount.setText(activity.statData.getFans_count() + "");
		}
		activity.setData();
		ToastUtil.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT).show();
	}
}
