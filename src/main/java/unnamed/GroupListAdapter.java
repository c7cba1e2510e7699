/*
 * Lists the user's groups, each row with a board colour strip, the title, member and post counts,
 * and an edit button. The button carries its Group and row position as tags. This adapter is the
 * click listener for every button and passes the tapped view on to the GroupItemListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Group;

import java.util.List;

/**
 * The user's groups: board colour, title, members and posts, and an edit button that hands its
 * row to the GroupItemListener.
 */
public class GroupListAdapter extends BaseAdapter implements View.OnClickListener {
	private final Context context;
	private final List<Group> groups;
	private final GroupItemListener listener;

	public GroupListAdapter(Context context, List<Group> groups, GroupItemListener listener) {
		this.context = context;
		this.groups = groups;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null group list shows as an empty list.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Group getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_my_group, null);
		Group group = groups.get(position);
		// Any exception from parsing the board colour, such as from a string Color.parseColor does
		// not accept, turns the strip grey instead of breaking the row.
		try {
			convertView.findViewById(R.id.group_color).setBackgroundColor(Color.parseColor(group.getBoard_color()));
		} catch (Exception e) {
			convertView.findViewById(R.id.group_color).setBackgroundColor(Color.GRAY);
		}
		((TextView) convertView.findViewById(R.id.group_name)).setText(group.getTitle());
		((TextView) convertView.findViewById(R.id.group_info)).setText(
				"成员 " + group.getTotal_user() + "  话题 " + group.getTotal_topic());
		View edit = convertView.findViewById(R.id.group_edit);
		// The tags are set on every bind because rows are recycled; a reused button must carry the
		// Group and position of its current row, not the earlier one.
		edit.setTag(group);
		edit.setTag(R.id.item_id, position);
		edit.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The listener reads the Group and position back from the tags of the view it is given.
		listener.returnView(v);
	}
}
