package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * The background chosen, kept (as its file name under assets/bkgs) across starts; setting it, or
 * load() at start, puts the picture in BackgroundHolder for the screens to show.
 */
public class BgPrefs {
	private final Context context;
	private final SharedPreferences sp;

	public BgPrefs(Context context) {
		this.context = context;
		// The "background" file is private to the app.
		sp = context.getSharedPreferences("background", Context.MODE_PRIVATE);
	}

	/** The chosen background's file name, null when none was chosen. */
	public String getBgPath() {
		return sp.getString("bg_path", null);
	}

	public void setBgPath(String path) {
		// commit writes synchronously, so the choice is on disk before the holder changes.
		sp.edit().putString("bg_path", path).commit();
		// A file that cannot be opened leaves the holder null, so layouts keep their own
		// backgrounds.
		BackgroundHolder.backgroundDrawable = drawable(context, path);
	}

	/** Puts the kept background in BackgroundHolder; called when the app starts. */
	public static void load(Context context) {
		String path = new BgPrefs(context).getBgPath();
		// With nothing chosen, the holder is left as it is.
		if (path != null)
			BackgroundHolder.backgroundDrawable = drawable(context, path);
	}

	/**
	 * Reads from assets under bkgs/. Null on any error, and the stream is closed either way.
	 */
	private static Drawable drawable(Context context, String path) {
		try {
			InputStream is = context.getAssets().open("bkgs/" + path);
			try {
				return Drawable.createFromStream(is, path);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
