package unnamed;

import android.graphics.drawable.Drawable;

/**
 * The background the user chose for the screens; null keeps each layout's own background.
 */
public class BackgroundHolder {
	/**
	 * Static, so every screen reads the one value; BgPrefs sets it.
	 */
	public static Drawable backgroundDrawable;
}
