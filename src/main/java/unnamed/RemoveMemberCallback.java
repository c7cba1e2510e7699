/*
 * After the server removes a member, shows a toast and requests the group's member list again from
 * its first page. MemberListCallback receives the reply, so the grid redraws with the members who
 * remain.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.group.GroupMemberActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * After a member is removed, loads the group's members again so the grid shows who is left.
 */
public class RemoveMemberCallback implements GroupCallback {
	final GroupMemberActivity activity;

	public RemoveMemberCallback(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ToastUtil.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
		// Page 1 with an empty last_id asks for the first page, the same request a fresh load
		// makes.
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("user_id", TSApplaction.currentUser.getId());
		values.put("group_id", activity.group.getGroup_id());
		values.put("page", 1);
		values.put("last_id", "");
		new GroupApiClient(activity, false).requestGroupUsers(1, "/group_users", values,
				new MemberListCallback(activity));
	}

	@Override
	public void onFailure(String message) {
		// The server's failure message is shown as it is.
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
