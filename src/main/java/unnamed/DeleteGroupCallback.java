/*
 * On success, removes a dissolved group from the activity's list; on failure, toasts the server's
 * message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

/**
 * Takes the dissolved group at the given position off the list.
 */
public class DeleteGroupCallback implements GroupCallback {
	final MyGroupActivity activity;
	private final int position;

	public DeleteGroupCallback(MyGroupActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(Object result) {
		// The position is fixed when the callback is created, so it must still point at that group
		// when the reply arrives.
		activity.dataList.remove(position);
		activity.adapter.notifyDataSetChanged();
		ToastUtil.makeText(activity, "群组已解散", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
