/*
 * Caches the picture, name and price views of one gift row for GiftAdapter's row reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GiftViewHolder {
	final GiftAdapter adapter;
	ImageView image;
	TextView name;
	TextView price;

	GiftViewHolder(GiftAdapter adapter)
	{
		this.adapter = adapter;
	}
}
