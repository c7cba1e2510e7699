/*
 * Handles the reply to deleting a playlist for either of two fragments. Each constructor sets one
 * fragment and leaves the other field null. On data, the row at the given position is removed, the
 * list is redrawn and a toast follows; an error only toasts.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;

/**
 * A playlist was deleted: its row leaves the list.
 */
public class DeletePlaylistCallback implements ResultCallback {
	private MyPlayListCreatFragment myFragment;
	private PlayListCreatFragment fragment;
	private final int position;

	public DeletePlaylistCallback(MyPlayListCreatFragment fragment, int position) {
		this.myFragment = fragment;
		this.position = position;
	}

	public DeletePlaylistCallback(PlayListCreatFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onData(Object data) {
		Context context;
		// The owning fragment is found by checking which field is set, and that fragment also
		// supplies the toast's context.
		if (myFragment != null) {
			myFragment.dataList.remove(position);
			myFragment.listAdapter.notifyDataSetChanged();
			context = myFragment.getActivity();
		} else {
			fragment.dataList.remove(position);
			fragment.listAdapter.notifyDataSetChanged();
			context = fragment.getActivity();
		}
		ToastUtil.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String message) {
		Context context = myFragment != null ? myFragment.getActivity() : fragment.getActivity();
		ToastUtil.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
	}
}
