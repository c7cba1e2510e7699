/*
 * After a friend is invited to the group, marks that friend's row as chosen and switches the
 * choose button's image.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.group.FriendsActivity;

/**
 * Marks the invited friend's row as chosen.
 */
public class AddToGroupCallback implements GroupCallback {
	final FriendsActivity activity;
	/**
	 * Index into the activity's friendList taken when the invite was sent; the list must keep its
	 * order until this runs.
	 */
	private final int position;

	public AddToGroupCallback(FriendsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(Object result) {
		activity.friendList.get(position).setSelected(true);
		activity.chooseBtn.setImageResource(R.drawable.selector_sure);
		ToastUtil.makeText(activity, "已邀请", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
