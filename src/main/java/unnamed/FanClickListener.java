/*
 * Handles a tap on one fan row's button by following or unfollowing that fan, depending on the
 * fan's current relation.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.model.group.Fans;

class FanClickListener implements View.OnClickListener {
	final FansAdapter adapter;
	private final int position;

	FanClickListener(FansAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The fan is looked up by position when the tap happens. Relation 3 calls follow, 4 calls
		// unfollow, and any other value does nothing.
		if (((Fans)adapter.list.get(position)).getRelation() == 3) {
			adapter.follow(((Fans)adapter.list.get(position)),v);
		} else if (((Fans)adapter.list.get(position)).getRelation() == 4) {
			adapter.unfollow(((Fans)adapter.list.get(position)),v);
		}
	}
}
