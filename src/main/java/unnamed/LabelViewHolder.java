/*
 * Caches the title, selected marker and background views of one label cell.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class LabelViewHolder {
	TextView title;
	ImageView selected;
	ImageView background;
}
