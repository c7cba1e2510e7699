package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;

/**
 * The reply to collecting or uncollecting the playlist: the new state on the button and a toast.
 */
public class CreateCollectionCallback implements ResultCallback {
	final PlaylistActivity activity;

	public CreateCollectionCallback(PlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The button takes its state from the same result string as the toast.
		RemarkAvatarAdapter.showCollected(activity.collection, (String) result);
		// "1" means now collected; any other value means the collection was removed.
		ToastUtil.makeText(activity, "1".equals(result) ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "收藏失败", Toast.LENGTH_SHORT).show();
	}
}
