/*
 * On success, wraps the returned comment list in a new PateCommentAdapter and binds it to
 * listView. It stores the adapter on the activity, where PateCommentSentCallback later adds new
 * comments to it. Failures are ignored.
 */
package unnamed;

import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.group.PateActivity;

import java.util.List;

public class PateCommentsLoadCallback implements GroupCallback {
	final PateActivity activity;

	public PateCommentsLoadCallback(PateActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<Comment> comments = (List<Comment>) result;
		activity.commentAdapter = new PateCommentAdapter(activity, comments);
		activity.listView.setAdapter(activity.commentAdapter);
	}

	@Override
	public void onFailure(String message) {
	}
}
