/*
 * Thanks the user and closes the feedback screen once the send succeeds.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.other.FeedBackActivity;

/**
 * Feedback sent (POST /feedbacks): thanks the user and closes the screen.
 */
public class FeedBackCallback implements ResultCallback {
	final FeedBackActivity activity;

	public FeedBackCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		ToastUtil.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		// On failure the server's message is shown and the screen stays open, with its input kept.
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
