/*
 * Builds a toast by passing straight through to Toast.makeText. Callers still have to call show().
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Toast makeText(Context context, String text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
