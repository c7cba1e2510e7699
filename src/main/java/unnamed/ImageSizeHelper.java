package unnamed;

import android.content.Context;

/**
 * The widest picture worth keeping: the screen's width. Creating one reads the screen.
 */
public class ImageSizeHelper {
	public static int MAX_WIDTH;

	public ImageSizeHelper(Context context) {
		// The field is static, so the last instance created sets it; it stays 0 until one is made.
		MAX_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
	}
}
