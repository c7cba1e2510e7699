/*
 * Click handler that finishes the GuidGroupActivity it holds, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.guid.GuidGroupActivity;

public class GuidGroupFinishListener implements View.OnClickListener {
	final GuidGroupActivity activity;

	public GuidGroupFinishListener(GuidGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
