package unnamed;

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
		// adapter is null until comments have loaded; the input is cleared regardless.
		if (activity.adapter != null) {
			activity.adapter.addComment(comment);
		}
		activity.mEditTextContent.setText("");
	}

	@Override
	public void onFailure(String message) {
	}
}
