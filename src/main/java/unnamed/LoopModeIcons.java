package unnamed;

import android.content.Context;

import com.ixlevo.tingshuo.R;

/**
 * The loop button's icon for the saved loop mode: 0 list, 1 single, 2 list loop, 3 random.
 */
public class LoopModeIcons {

	public static int getIcon(Context context) {
		switch (PlayPrefs.getInt(context, "loop_mode_file", "loop_mode_key", 1)) {
		case 0:
			return R.drawable.playpage_loop_list;
		case 2:
			return R.drawable.playpage_loop_all;
		case 3:
			return R.drawable.playpage_loop_random;
		default:
			return R.drawable.playpage_loop_single;
		}
	}
}
