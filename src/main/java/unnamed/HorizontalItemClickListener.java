package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.group.GroupMemberActivity;
import com.ixlevo.tingshuo.ui.group.GroupPatesActivity;

/**
 * A tap on the member strip of a group's posts opens the member screen; its return (request 1)
 * reloads the strip.
 */
public class HorizontalItemClickListener implements AdapterView.OnItemClickListener {
	final GroupPatesActivity activity;

	public HorizontalItemClickListener(GroupPatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GroupMemberActivity.class);
		intent.putExtra("group", activity.group);
		// Any item opens the same member screen; the position is not used. Request code 1 must
		// match what the activity checks on return.
		activity.startActivityForResult(intent, 1);
	}
}
