package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;

import java.util.List;

/**
 * The users who like the playlist (and whether the current user does), after loading them or after a like or unlike.
 */
public class LikeCallback implements ApiListener {
	final MyPlaylistActivity activity;

	public LikeCallback(MyPlaylistActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onData(Object object) {
		activity.userList = (List<Remark>) object;
		RemarkAvatarAdapter.show(activity, activity.hlistView, activity.like, activity.userList, null);
	}

	@Override
	public void onStatusFlag(String str) {
		RemarkAvatarAdapter.show(activity, activity.hlistView, activity.like, null, str);
	}

	@Override
	public void onError(String str) {
		ToastUtil.makeText(activity, "获取喜欢列表失败", Toast.LENGTH_SHORT).show();
	}
}
