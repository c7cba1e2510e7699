/*
 * Caches the name and address views of one POI row for PoiAdapter.
 */
package unnamed;

import android.widget.TextView;

class PoiViewHolder {
	final PoiAdapter adapter;
	
	TextView addressName;
	TextView address;

	PoiViewHolder(PoiAdapter adapter)
	{
		this.adapter = adapter;
	}
}
