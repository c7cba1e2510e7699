/*
 * Shows the loaded groups on the groups screen. On success it stores the list on the activity and
 * builds a GroupListAdapter for the list view; on failure it shows the message as a toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.group.Group;
import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

import java.util.List;

/**
 * Shows the loaded groups on the groups screen.
 */
public class GroupListCallback implements GroupCallback {
	final MyGroupActivity activity;

	public GroupListCallback(MyGroupActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		activity.dataList = (List<Group>) result;
		// The activity itself is passed as the GroupItemListener, so taps on edit buttons reach
		// it.
		activity.adapter = new GroupListAdapter(activity, activity.dataList, activity);
		activity.listView.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
