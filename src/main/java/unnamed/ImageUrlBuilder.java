package unnamed;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The address the image loader reads an album picture from: its file, or when no file path is
 * known, the media store entry of its id.
 */
public class ImageUrlBuilder {

    public static String build(int imageId, String pathFile) {
        // A non-empty path wins; a null or empty path falls back to the id, so id 42 gives the
        // media store address ending in "/42".
        if (pathFile != null && pathFile.length() != 0)
            return Uri.fromFile(new java.io.File(pathFile)).toString();
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId)).toString();
    }
}
