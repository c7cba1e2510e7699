/*
 * After an unfollow succeeds, resets the row's button to the add-follow background and the
 * friend's relation to 3. The next tap through FriendToggleListener then sends a follow.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Friend;

class FriendUnfollowCallback implements ResultCallback {
	final FriendAdapter adapter;
	private final View view;
	private final Friend friend;

	FriendUnfollowCallback(FriendAdapter adapter, View view, Friend friend)
	{
		this.adapter = adapter;
		this.view = view;
		this.friend = friend;
	}

	@Override
	public void onSuccess(Object obj) {
		// The view is the tapped button passed in, so only that row's button changes.
		view.setBackgroundResource(R.drawable.selector_add_attention);
		friend.setRelation(3);
		Toast.makeText(adapter.context, "已取消关注", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String str) {
		// A failed request leaves the relation and button unchanged.
		Toast.makeText(adapter.context, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT)
				.show();
	}
}
