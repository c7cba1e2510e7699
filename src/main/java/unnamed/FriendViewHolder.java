package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a friend row; it keeps a reference to its adapter.
 */
class FriendViewHolder {
	final FriendAdapter adapter;

	ImageView avatar;
	TextView username;
	TextView introduce;
	ImageButton friendButton;

	FriendViewHolder(FriendAdapter adapter)
	{
		this.adapter = adapter;
	}
}
