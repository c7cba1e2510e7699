/*
 * Shows Fans rows with avatar, nickname and a follow button, and sends follow or unfollow requests
 * for them. getView binds each row and attaches a FanClickListener that holds the row position.
 * The listener calls follow or unfollow, which build a parameter map and pass it to UserCenterApi
 * with a FollowCallback or UnfollowCallback. Those callbacks set the fan's relation and the tapped
 * button's background, so binding, tapping and the callbacks all share the relation field on each
 * Fans object. getView casts items to Fans, so any other T fails there.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.group.Fans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansAdapter<T> extends BaseListAdapter<T> {

	private String userId;
	private DisplayImageOptions imageOptions;

	public FansAdapter(Context context, List<T> list, String userId) {
		super(context, list);
		this.userId = userId;

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnLoading(R.drawable.default_avatar)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Posts to "/friends" with the current user's id, the fan's id as friend_user_id and a fixed
	 * note. The view and fan go to the callback so it can restyle that exact button.
	 * TSApplaction.currentUser must be set.
	 */
	final void follow(final Fans user,final View view) {
		String friendId = user.getFans_id();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("friend_user_id", friendId);
		params.put("note", "加关注");

		UserCenterApi uca = new UserCenterApi(context);
		uca.requestRelation(0, "/friends", params,
				new FollowCallback(FansAdapter.this,view,user));
	}
	/**
	 * Sends a "_method" field of delete to "/friends/" plus the fan id; for example, fan id 42
	 * gives "/friends/42".
	 */
	final void unfollow(final Fans user,final View view) {
		String friendId = user.getFans_id();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("_method", "delete");

		UserCenterApi uca = new UserCenterApi(context);
		uca.requestRelation(2, "/friends/" + friendId,
				params, new UnfollowCallback(FansAdapter.this,view,user));
	}
	@Override
	public void appendItems(ArrayList<T> items) {
		for (int i = 0; i < items.size(); i++) {
			this.list.add(items.get(i));
		}
		notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FansViewHolder holder;
		if (convertView == null) {
			holder = new FansViewHolder(this);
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
			holder = (FansViewHolder) convertView.getTag();
		}
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.parseColor("#2B2A32"));
		} else {
			convertView.setBackgroundColor(Color.parseColor("#12141F"));
		}
		// The button shows only when the list's userId matches the logged-in user. userId must
		// parse as an integer, or parseInt throws NumberFormatException.
		if (Integer.parseInt(userId) != TSApplaction.currentUser.getId()) {
			holder.friendButton.setVisibility(View.GONE);
		} else {
			holder.friendButton.setVisibility(View.VISIBLE);
		}
		holder.username.setText(((Fans)list.get(position)).getNick());
		ImageLoader.getInstance().displayImage(
				((Fans)list.get(position)).getAvatar_small(), holder.avatar,
				imageOptions);
		// Relation 4 gets the each-other-friends selector, and every other value gets the
		// add-attention one. The last branch uses setBackground, which needs API 16, and the
		// NewApi suppression on this method covers it.
		if (((Fans)list.get(position)).getRelation() == 3) {
			holder.friendButton.setBackgroundResource(R.drawable.selector_add_attention);
		} else if (((Fans)list.get(position)).getRelation() == 4) {
			holder.friendButton.setBackgroundResource(R.drawable.selector_each_other_friends);
		} else {
			holder.friendButton.setBackground(context.getResources().getDrawable(R.drawable.selector_add_attention));
		}
		// A new listener is attached on each bind so a recycled row's button acts on its current
		// position.
		holder.friendButton.setOnClickListener(new FanClickListener(this, position));
		return convertView;
	}
}
