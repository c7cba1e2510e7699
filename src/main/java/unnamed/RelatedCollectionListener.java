/*
 * Turns the reply to a like or unlike request into a short toast on the fragment's activity. The
 * success text depends on whether the result equals "1".
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.fragment.RelatedPlaylistFragment;

/**
 * The reply to liking (collecting) the song now playing.
 */
public class RelatedCollectionListener implements ResultCallback {
	final RelatedPlaylistFragment fragment;

	public RelatedCollectionListener(RelatedPlaylistFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// Any result other than "1", including null, gets the unliked text.
		ToastUtil.makeText(fragment.getActivity(), "1".equals(result) ? "已喜欢" : "已取消喜欢", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(fragment.getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
	}
}
