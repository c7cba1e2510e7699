package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of a friend row.
 */
class FriendViewHolder {
	ImageView avatar;
	TextView username;
	TextView introduce;
	ImageButton friendButton;

	/**
	 * The adapter argument is not used.
	 */
	FriendViewHolder(FriendAdapter adapter)
	{
	}
}
