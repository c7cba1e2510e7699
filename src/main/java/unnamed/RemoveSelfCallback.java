package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

/**
 * Takes the group the user just left, at the given position, off the list.
 */
public class RemoveSelfCallback implements GroupCallback {
	final MyGroupActivity activity;
	private final int position;

	public RemoveSelfCallback(MyGroupActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(Object result) {
		// position is the index when the request was made; the list must keep its order until this
		// reply comes.
		activity.dataList.remove(position);
		activity.adapter.notifyDataSetChanged();
		ToastUtil.makeText(activity, "已退出群组", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
