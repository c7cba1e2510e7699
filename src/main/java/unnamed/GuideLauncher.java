package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.AppState;
import com.ixlevo.tingshuo.ui.guid.GuidGroupActivity;
import com.ixlevo.tingshuo.ui.guid.GuidGroupPatesActivity;
import com.ixlevo.tingshuo.ui.guid.GuidMainActivity;
import com.ixlevo.tingshuo.ui.guid.GuidPlaylistActivity;
import com.ixlevo.tingshuo.ui.guid.GuidPlaylistMenuActivity;

import java.util.List;

/**
 * Shows a screen's guide the first time the screen opens. The screens are 1 main, 2 playlist,
 * 3 playlist menu, 4 groups, 5 group posts; the counts are kept in the newest stored AppState,
 * which the splash screen saves on the first start.
 */
public class GuideLauncher {
	private final Activity activity;
	private final int screen;

	public GuideLauncher(Activity activity, int screen) {
		this.activity = activity;
		this.screen = screen;
	}

	public void load() {
		// The newest row comes first; with no row at all, no guide is shown.
		List<AppState> states = TSApplaction.finalDb.findAll(AppState.class, "id DESC");
		if (states.isEmpty())
			return;
		AppState state = states.get(0);
		Class<?> guide;
		switch (screen) {
		case 1:
			if (state.getMain_count() > 0)
				return;
			// The screen is marked as seen before its guide opens, so opening the screen again
			// does not show the guide a second time.
			state.setMain_count(1);
			guide = GuidMainActivity.class;
			break;
		case 2:
			if (state.getPlaylist_main_count() > 0)
				return;
			state.setPlaylist_main_count(1);
			guide = GuidPlaylistActivity.class;
			break;
		case 3:
			if (state.getPlaylist_menu_count() > 0)
				return;
			state.setPlaylist_menu_count(1);
			guide = GuidPlaylistMenuActivity.class;
			break;
		case 4:
			if (state.getGroup_count() > 0)
				return;
			state.setGroup_count(1);
			guide = GuidGroupActivity.class;
			break;
		case 5:
			if (state.getGroup_pate_count() > 0)
				return;
			state.setGroup_pate_count(1);
			guide = GuidGroupPatesActivity.class;
			break;
		default:
			// An unknown screen number shows nothing and saves nothing.
			return;
		}
		// The newest row holds the counts, so the changed state is kept as a new row.
		TSApplaction.finalDb.save(state);
		// The guide opens only after the state has been saved.
		activity.startActivity(new Intent(activity, guide));
	}
}
