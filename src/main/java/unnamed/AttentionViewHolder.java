/*
 * Caches the four child views of one friend-list row so AttentionAdapter.getView skips lookups on
 * recycled rows.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class AttentionViewHolder {
	final AttentionAdapter adapter;

	ImageView avatar;
	TextView username;
	TextView introduce;
	ImageButton friendButton;

	AttentionViewHolder(AttentionAdapter adapter)
	{
		this.adapter = adapter;
	}
}
