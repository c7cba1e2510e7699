/*
 * Shows the server's collect result for a star's playlist. The status flag sets the collect
 * button's look and picks the toast; data replies are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;

/**
 * Whether the current user has collected the star's playlist, shown on the collect button.
 */
public class CreateCollectionResponseCallback implements ApiListener {
	final PlaylistStarActivity activity;

	public CreateCollectionResponseCallback(PlaylistStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(Object object) {
	}

	@Override
	public void onStatusFlag(String str) {
		RemarkAvatarAdapter.showCollected(activity.collection, str);
		// Only "1" counts as collected. Any other flag, null included, gives the uncollected
		// toast.
		ToastUtil.makeText(activity, "1".equals(str) ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String str) {
		ToastUtil.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
	}
}
