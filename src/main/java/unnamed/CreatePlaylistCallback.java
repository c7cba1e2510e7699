/*
 * Reacts to a created playlist for whichever of three owners built the callback: the box activity
 * or one of two playlist fragments. After a success toast, the owner's list of created playlists
 * is refreshed; a failure only toasts.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.MyPlayListBoxActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;

/**
 * A playlist was created: the list of created playlists reloads so it shows there.
 */
public class CreatePlaylistCallback implements ResultCallback {
	private MyPlayListBoxActivity box;
	private MyPlayListCreatFragment myFragment;
	private PlayListCreatFragment fragment;

	public CreatePlaylistCallback(MyPlayListBoxActivity box) {
		this.box = box;
	}

	public CreatePlaylistCallback(MyPlayListCreatFragment fragment) {
		this.myFragment = fragment;
	}

	public CreatePlaylistCallback(PlayListCreatFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Each constructor sets only one owner field, so the toast's context comes from that owner.
	 */
	private Context context() {
		if (box != null)
			return box;
		return myFragment != null ? myFragment.getActivity() : fragment.getActivity();
	}

	@Override
	public void onSuccess(Object result) {
		ToastUtil.makeText(context(), "创建成功", Toast.LENGTH_SHORT).show();
		if (box != null) {
			box.dialog.dismiss();
			// From the box, its dialog is closed and its first page, cast to the created-playlist
			// fragment, is refreshed as if that fragment had built the callback.
			myFragment = (MyPlayListCreatFragment) box.fragmentList.get(0);
		}
		if (myFragment != null) {
			// That fragment refreshes only once its list has been loaded.
			if (myFragment.dataList != null)
				myFragment.onRefresh();
		} else {
			if (fragment.dataList != null)
				fragment.dataList.clear();
			fragment.onRefresh();
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(context(), "创建失败", Toast.LENGTH_SHORT).show();
	}
}
