/*
 * Updates a friend row's follow button and its Friend model after a follow request succeeds.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.user.Friend;

/**
 * Handles a follow reply from the friend list; the result's string form is the new relation.
 */
class FriendFollowCallback implements ResultCallback {
	final FriendAdapter adapter;
	private final View view;
	private final Friend friend;

	FriendFollowCallback(FriendAdapter adapter, View view, Friend friend)
	{
		this.adapter = adapter;
		this.view = view;
		this.friend = friend;
	}

	@Override
	public void onSuccess(Object obj) {
		// The reply's string form must parse as an int. 3 sets the add-follow background and 4 the
		// mutual-friends background. Any other value, e.g. 1, changes neither the button nor the
		// model, yet the success toast still shows.
		int relation = Integer.parseInt(obj.toString());
		if (relation == 3) {
			view.setBackgroundResource(R.drawable.selector_add_attention);
			friend.setRelation(3);
		} else if (relation == 4) {
			friend.setRelation(4);
			view.setBackgroundResource(R.drawable.selector_each_other_friends);
		}
		Toast.makeText(adapter.context, "关注成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String str) {
		// On failure the button and relation stay as they were.
		Toast.makeText(adapter.context, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT)
				.show();
	}
}
