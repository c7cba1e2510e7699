package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a picture file for the cropper, scaled down by powers of two to at most MAX_SIDE pixels a
 * side so a camera photo fits in memory.
 */
public class BitmapDecoder {
    static final int MAX_SIDE = 1280;

    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 4000×3000 photo: 1 gives 4000, 2 gives 2000, 4 gives 1000×750, so the sample is 4.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE)
            sample *= 2;
        // Fresh options, so inJustDecodeBounds is no longer set for the real decode.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
