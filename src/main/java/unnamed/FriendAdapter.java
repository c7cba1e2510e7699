/*
 * Shows Friend rows with avatar, nickname and a follow button, and sends follow or unfollow
 * requests for a friend. getView binds each row and attaches a FriendToggleListener with the row
 * position. follow and unfollow build parameter maps and pass them to UserCenterApi with
 * FriendFollowCallback or FriendUnfollowCallback, which receive the tapped view and the friend.
 * The held list belongs to the caller, and appendFriends grows it in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.user.Friend;
import com.ixlevo.tingshuo.model.user.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendAdapter extends BaseAdapter {
	Context context;
	List<Friend> friends;

	private User currentUser;

	private DisplayImageOptions imageOptions;

	private String userId;

	public FriendAdapter(Context context, List<Friend> friends, String userId) {
		this.context = context;
		this.friends = friends;
		this.userId = userId;
		
		// Read once here; follow uses this cached user.
		currentUser = TSApplaction.currentUser;

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnLoading(R.drawable.default_avatar)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Posts to "/friends" with the cached user's id, the friend's numeric id and an empty note.
	 */
	final void follow(final Friend user,final View view) {
		int friendId = user.getFriend_id();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", currentUser.getId());
		params.put("friend_user_id", friendId);
		params.put("note", "");

		UserCenterApi uca = new UserCenterApi(context);
		uca.requestRelation(0, "/friends", params,
				new FriendFollowCallback(FriendAdapter.this,view,user));
	}

	/**
	 * Sends a "_method" field of delete to "/friends/" plus the friend id; for example, id 7 gives
	 * "/friends/7". The user id is read from TSApplaction.currentUser at call time, not from the
	 * cached field.
	 */
	final void unfollow(final Friend user,final View view) {
		int friendId = user.getFriend_id();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("_method", "delete");

		UserCenterApi uca = new UserCenterApi(context);
		uca.requestRelation(2, "/friends/" + friendId,
				params, new FriendUnfollowCallback(FriendAdapter.this,view,user));
	}

	/**
	 * Appends entries in order, keeping duplicates, then triggers one redraw; a null argument
	 * throws at size().
	 */
	public void appendFriends(List<Friend> friendList) {
		for (int i = 0; i < friendList.size(); i++) {
			this.friends.add(friendList.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return friends == null ? 0 : friends.size();
	}

	@Override
	public Object getItem(int position) {
		return friends.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		FriendViewHolder holder;
		if (convertView == null) {
			holder = new FriendViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myfriend_list, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.headpic);
			holder.username = (TextView) convertView
					.findViewById(R.id.username);
			holder.introduce = (TextView) convertView
					.findViewById(R.id.introduce);
			holder.friendButton = (ImageButton) convertView
					.findViewById(R.id.friend);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}
		// The button shows only on the logged-in user's own list; userId must parse as an integer.
		if (Integer.parseInt(userId) != currentUser.getId()) {
			holder.friendButton.setVisibility(View.GONE);
		} else {
			holder.friendButton.setVisibility(View.VISIBLE);
		}
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#12141F"));
		}
		// Only relations 3 and 4 set a background; any other value leaves the button's current
		// background as it is.
		if (friends.get(position).getRelation() == 3) {
			holder.friendButton.setBackgroundResource(R.drawable.selector_add_attention);
		} else if (friends.get(position).getRelation() == 4) {
			holder.friendButton.setBackgroundResource(R.drawable.selector_each_other_friends);
		}
		holder.username.setText(friends.get(position).getNick());
		ImageLoader.getInstance().displayImage(
				friends.get(position).getAvatar_small(), holder.avatar,
				imageOptions);
		// A new listener is attached on each bind so the tap acts on this row's current position.
		holder.friendButton.setOnClickListener(new FriendToggleListener(this, position));
		return convertView;
	}
}
