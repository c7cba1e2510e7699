package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * A grid cell's image view as a load target: the picture is put in only while the view's tag still
 * names this picture's file, so a late load for a recycled cell is dropped.
 */
public class PathImageTarget extends ImageViewAware {
    private final String path;

    public PathImageTarget(ImageView imageView, String path) {
        super(imageView);
        this.path = path;
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        // The view's tag must be set to the path before loading. A null path never matches, so
        // nothing is shown.
        if (path != null && path.equals(view.getTag()))
            super.setImageBitmapInto(bitmap, view);
    }
}
