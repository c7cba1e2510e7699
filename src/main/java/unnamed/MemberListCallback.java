package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.user.GroupUser;
import com.ixlevo.tingshuo.ui.group.GroupMemberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a group's members in the grid, followed by the "add member" cell.
 */
public class MemberListCallback implements GroupCallback {
	final GroupMemberActivity activity;

	public MemberListCallback(GroupMemberActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		activity.groupUsers = new ArrayList<GroupUser>((List<GroupUser>) result);
		activity.adapter = new GroupMemberAdapter(activity, activity.groupUsers, true);
		activity.gridView.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
