/*
 * After a comment is sent from PateActivity, adds the returned Comment to the list, clears the
 * input box and hides the keyboard; failures are ignored.
 */
package unnamed;

import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.group.PateActivity;

public class PateCommentSentCallback implements GroupCallback {
	final PateActivity activity;

	public PateCommentSentCallback(PateActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		Comment comment = (Comment) result;
		// commentAdapter exists only after PateCommentsLoadCallback has run.
		if (activity.commentAdapter != null) {
			activity.commentAdapter.addComment(comment);
		}
		activity.mEditTextContent.setText("");
		activity.hideKeyboard();
	}

	@Override
	public void onFailure(String message) {
	}
}
