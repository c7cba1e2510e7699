package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.group.PateActivity;

/**
 * After the like request succeeds, flips the like display on PateActivity, using myheadIcon's
 * visibility as the current state.
 */
public class PateLikeToggleCallback implements GroupCallback {
	final PateActivity activity;

	public PateLikeToggleCallback(PateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// A visible icon is hidden and the button shows the normal image; a hidden one is shown
		// with the selected image. This is the same pairing PateRemarksCallback.onNotice uses.
		if (activity.myheadIcon.getVisibility() == View.VISIBLE) {
			activity.myheadIcon.setVisibility(View.GONE);
			activity.likeBtn.setImageResource(R.drawable.orange_btn_like_normal);
		} else {
			activity.myheadIcon.setVisibility(View.VISIBLE);
			activity.likeBtn.setImageResource(R.drawable.orange_btn_like_selected);
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
