/*
 * Holds one row's views for FansAdapter, stored in the row's tag so a recycled row skips its view
 * lookups.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FansViewHolder {
	final FansAdapter adapter;
	
	ImageView avatar;
	TextView username;
	TextView introduce;
	ImageButton friendButton;

	FansViewHolder(FansAdapter adapter)
	{
		this.adapter = adapter;
	}
}
