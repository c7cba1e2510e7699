/*
 * Click handler that finishes the GuidPlaylistMenuActivity it holds, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.guid.GuidPlaylistMenuActivity;

public class GuidPlaylistMenuFinishListener implements View.OnClickListener {
	final GuidPlaylistMenuActivity activity;

	public GuidPlaylistMenuFinishListener(GuidPlaylistMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
