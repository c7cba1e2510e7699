/*
 * Lists friends for a group invite, one item_group_friend row each, with avatar, nick and a choose
 * mark.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Friend;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Friends to invite into a group; the choose mark shows who is in the group or invited already.
 */
public class FriendsAdapter extends BaseAdapter {
	private final Context context;
	private final List<Friend> friends;

	public FriendsAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getCount() {
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Friend getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row uses the same layout, so a recycled view is reused as it is. Inflating with a
		// null root ignores the XML root's layout params.
		if (convertView == null)
			convertView = View.inflate(context, R.layout.item_group_friend, null);
		Friend friend = friends.get(position);
		ImageLoader.getInstance().displayImage(friend.getAvatar_small(),
				(ImageView) convertView.findViewById(R.id.friend_avatar));
		((TextView) convertView.findViewById(R.id.friend_nick)).setText(friend.getNick());
		((ImageView) convertView.findViewById(R.id.choose)).setImageResource(
				friend.isSelected() || "1".equals(friend.getIs_add()) ? R.drawable.selector_sure : R.drawable.selector_add);
		return convertView;
	}
}
