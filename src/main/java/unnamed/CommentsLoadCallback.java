/*
 * Mirrors CommentLoadCallback for the song comment tab. An empty first page shows the no-data
 * panel, inflated once, and other pages hide it. A first page, or a missing adapter, builds a new
 * adapter, while a further page goes to setComments. onLoad ends the loading state on both
 * outcomes.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.playlist.fragment.SongCommentFragment;

import java.util.List;

/**
 * A page of comments for the comment tab: a first page replaces the list (or shows the empty
 * panel), a further page is added below.
 */
public class CommentsLoadCallback implements ResultCallback {
	final SongCommentFragment fragment;
	private final boolean isMore;

	public CommentsLoadCallback(SongCommentFragment fragment, boolean isMore) {
		this.fragment = fragment;
		this.isMore = isMore;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<Comment> comments = (List<Comment>) result;
		// An empty further page keeps the panel's current visibility.
		if (comments.size() == 0 && !isMore) {
			// The inflated stub is stored on the fragment because a ViewStub cannot be inflated
			// twice.
			if (fragment.importPanel_noData == null) {
				ViewStub stub = (ViewStub) fragment.view.findViewById(R.id.stub_import_no_data);
				fragment.importPanel_noData = stub.inflate();
				((TextView) fragment.importPanel_noData.findViewById(R.id.hint_content)).setText("还没有评论哦~");
			}
			fragment.importPanel_noData.setVisibility(View.VISIBLE);
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.GONE);
		}
		// With no adapter yet, even a further page builds a new adapter instead of appending.
		if (isMore && fragment.adapter != null) {
			fragment.adapter.setComments(comments);
		} else {
			fragment.adapter = new PlaylistCommentAdapter(fragment.getActivity(), comments);
			fragment.listView.setAdapter(fragment.adapter);
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		// On failure only the loading state ends; no message is shown.
		fragment.onLoad();
	}
}
