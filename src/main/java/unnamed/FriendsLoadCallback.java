/*
 * Shows the friends from a group reply on the invite screen; a failure only toasts the message.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.Friend;
import com.ixlevo.tingshuo.ui.group.FriendsActivity;

import java.util.List;

/**
 * Shows the user's friends on the invite screen.
 */
public class FriendsLoadCallback implements GroupCallback {
	final FriendsActivity activity;

	public FriendsLoadCallback(FriendsActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// Each reply replaces the list and adapter rather than appending. The adapter shares the
		// activity's list, so selection flags set on those items show on redraw.
		activity.friendList = (List<Friend>) result;
		activity.adapter = new FriendsAdapter(activity, activity.friendList);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
