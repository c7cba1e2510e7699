package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads an album picture into its grid cell through the app's image loader.
 */
public class ImageLoadHelper {

    /**
     * Loads asynchronously through the shared ImageLoader, which must be initialised first.
     */
    public static void load(String uri, PathImageTarget target) {
        ImageLoader.getInstance().displayImage(uri, target);
    }
}
