/*
 * Holds the image and two text views of one album grid cell; AlbumGridAdapter keeps it as the
 * cell's view tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class AlbumGridHolder {

    public ImageView image;
    public TextView titleView;
    public TextView countView;
    final AlbumGridAdapter adapter;

    public AlbumGridHolder(AlbumGridAdapter adapter) {
        this.adapter = adapter;
    }

}
