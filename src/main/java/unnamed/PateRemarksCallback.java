/*
 * Fills PateActivity's remark heads and like display. onSuccess stores the remark list and binds a
 * new PateHeadAdapter to hlistView. onNotice sets myheadIcon and likeBtn from a flag string.
 * Failures are ignored.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.Remark;
import com.ixlevo.tingshuo.ui.group.PateActivity;

import java.util.List;

public class PateRemarksCallback implements ExtendedResultCallback {
	final PateActivity activity;

	public PateRemarksCallback(PateActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// Kept on the activity so PateRemarkClickListener can look up users by position.
		activity.remarks = (List<Remark>) result;
		activity.headAdapter = new PateHeadAdapter(activity, activity.remarks, false);
		activity.hlistView.setAdapter(activity.headAdapter);
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onNotice(String message) {

		// "1" shows the icon with the selected image; any other string hides it with the normal
		// image. message must be non-null, since equals is called on it.
		if (message.equals("1")) {
			activity.myheadIcon.setVisibility(View.VISIBLE);
			activity.likeBtn.setImageResource(R.drawable.orange_btn_like_selected);
		} else {
			activity.myheadIcon.setVisibility(View.GONE);
			activity.likeBtn.setImageResource(R.drawable.orange_btn_like_normal);
		}
	}
}
