/*
 * Handles the reply to creating a group. On success the new group is inserted first in the
 * activity's list; on failure the server's message is toasted.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

import java.util.ArrayList;

/**
 * Adds the group the server created to the top of the groups list.
 */
public class CreateGroupCallback implements GroupCallback {
	final MyGroupActivity activity;

	public CreateGroupCallback(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// When there is no list yet, the list and its adapter are built and attached here, so the
		// insert below always has a list to go into.
		if (activity.dataList == null) {
			activity.dataList = new ArrayList<Group>();
			activity.adapter = new GroupListAdapter(activity, activity.dataList, activity);
			activity.listView.setAdapter(activity.adapter);
		}
		activity.dataList.add(0, (Group) result);
		activity.adapter.notifyDataSetChanged();
		ToastUtil.makeText(activity, "创建成功！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
