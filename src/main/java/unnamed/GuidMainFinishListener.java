/*
 * Click handler that finishes the GuidMainActivity it holds, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.guid.GuidMainActivity;

public class GuidMainFinishListener implements View.OnClickListener {
	final GuidMainActivity activity;

	public GuidMainFinishListener(GuidMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
