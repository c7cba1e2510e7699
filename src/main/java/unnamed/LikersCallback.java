package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.widget.listview.HorizontalListView;

import java.util.List;

/**
 * The users who like the playlist, shown as avatars on the playlist's page, and whether the
 * current user is one of them.
 */
public class LikersCallback implements ApiListener {
	private PlaylistActivity playlistActivity;
	private MyPlaylistActivity myPlaylistActivity;

	public LikersCallback(PlaylistActivity activity) {
		this.playlistActivity = activity;
	}

	public LikersCallback(MyPlaylistActivity activity) {
		this.myPlaylistActivity = activity;
	}

	private Context context() {
		return playlistActivity != null ? playlistActivity : myPlaylistActivity;
	}

	private HorizontalListView list() {
		return playlistActivity != null ? playlistActivity.hlistView : myPlaylistActivity.hlistView;
	}

	private ImageView like() {
		return playlistActivity != null ? playlistActivity.like : myPlaylistActivity.like;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onData(Object object) {
		List<Remark> users = (List<Remark>) object;
		if (playlistActivity != null)
			playlistActivity.userList = users;
		else
			myPlaylistActivity.userList = users;
		RemarkAvatarAdapter.show(context(), list(), like(), users, null);
	}

	@Override
	public void onStatusFlag(String str) {
		RemarkAvatarAdapter.show(context(), list(), like(), null, str);
	}

	@Override
	public void onError(String str) {
		ToastUtil.makeText(context(), "获取喜欢列表失败", Toast.LENGTH_SHORT).show();
	}
}
