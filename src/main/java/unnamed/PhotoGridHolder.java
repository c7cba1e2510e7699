package unnamed;

import android.widget.ImageView;

/**
 * Holds the image view of one photo grid cell; PhotoGridAdapter keeps it as the cell's view tag.
 */
public class PhotoGridHolder {

    public ImageView image;
    final PhotoGridAdapter adapter;

    public PhotoGridHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

}
