/*
 * On success, copies the member list into the activity, builds a GroupMemberAdapter over it with
 * its flag set to true, and puts that adapter on the horizontal list. On failure, shows the
 * message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.GroupUser;
import com.ixlevo.tingshuo.ui.group.GroupPatesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the group's members in the strip above its posts.
 */
public class PateUsersCallback implements GroupCallback {
	final GroupPatesActivity activity;

	public PateUsersCallback(GroupPatesActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// The copy means later changes to activity.groupUsers leave the returned list untouched.
		activity.groupUsers = new ArrayList<GroupUser>((List<GroupUser>) result);
		activity.headAdapter = new GroupMemberAdapter(activity, activity.groupUsers, true);
		activity.hlistView.setAdapter(activity.headAdapter);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
