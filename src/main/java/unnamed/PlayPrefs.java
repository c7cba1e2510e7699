package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small int settings of the player (the loop mode) kept in SharedPreferences.
 */
public class PlayPrefs {

	/**
	 * Returns defValue when the key was never stored.
	 */
	public static int getInt(Context context, String file, String key, int defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void putInt(Context context, String file, String key, int value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		// commit writes to storage on the calling thread before returning.
		editor.commit();
	}
}
