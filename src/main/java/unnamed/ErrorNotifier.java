package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Tells the user of a player error.
 */
public class ErrorNotifier {

	public static void show(Context context, String error) {
		// A null or empty error falls back to the generic text.
		ToastUtil.makeText(context, TextUtils.isEmpty(error) ? "播放出错" : error, Toast.LENGTH_SHORT).show();
	}
}
