/*
 * After a successful send, adds the returned Comment to the activity's adapter and clears the
 * input box. Failures are ignored.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.interaction.PlaylistCommentActivity;

public class PlaylistCommentSentCallback implements ResultCallback {
	final PlaylistCommentActivity activity;

	public PlaylistCommentSentCallback(PlaylistCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Comment comment = (Comment) result;
		// adapter exists only after a non-append PlaylistCommentsLoadCallback; without it, the
		// comment is not shown until the next load.
		if (activity.adapter != null) {
			activity.adapter.addComment(comment);
			// the first comment replaces the "no comments yet" panel
			if (activity.importPanel_noData != null) {
				activity.importPanel_noData.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}
		}
		// The input is cleared even when the adapter is null.
		activity.mEditTextContent.setText("");
	}

	@Override
	public void onFailure(String message) {
	}
}
