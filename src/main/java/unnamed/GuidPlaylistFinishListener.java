/*
 * Click handler that finishes the GuidPlaylistActivity it holds, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.guid.GuidPlaylistActivity;

public class GuidPlaylistFinishListener implements View.OnClickListener {
	final GuidPlaylistActivity activity;

	public GuidPlaylistFinishListener(GuidPlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
