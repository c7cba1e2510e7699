/*
 * Click handler that finishes the GuidGroupPatesActivity it holds, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.guid.GuidGroupPatesActivity;

public class GuidGroupPatesFinishListener implements View.OnClickListener {
	final GuidGroupPatesActivity activity;

	public GuidGroupPatesFinishListener(GuidGroupPatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
