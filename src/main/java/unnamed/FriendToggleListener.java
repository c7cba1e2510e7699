package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.model.user.Friend;

/**
 * Chooses follow or unfollow from the friend's current relation; relations other than 3 or 4 do
 * nothing on click.
 */
class FriendToggleListener implements View.OnClickListener {
	final FriendAdapter adapter;
	private final int position;

	FriendToggleListener(FriendAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The friend is read at click time by position, so that index must still be in
		// adapter.friends.
		Friend friend = adapter.friends.get(position);
		if (friend.getRelation() == 3) {
			adapter.follow(friend, v);
		} else if (friend.getRelation() == 4) {
			adapter.unfollow(friend, v);
		}
	}
}
