/*
 * Applies one page of comments to PlaylistCommentActivity. With append false, a new
 * PlaylistCommentAdapter is bound to listView. With append true, the list goes to the existing
 * adapter's setComments. Before that, it switches between listView and the no-comments panel.
 * After a success it calls activity.onLoad(); failures are ignored and onLoad is not called then.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.interaction.PlaylistCommentActivity;

import java.util.List;

public class PlaylistCommentsLoadCallback implements ResultCallback {
	final PlaylistCommentActivity activity;
	/**
	 * Set per request: false for a fresh load, true for a following page.
	 */
	private final boolean append;

	public PlaylistCommentsLoadCallback(PlaylistCommentActivity activity, boolean append) {
		this.activity = activity;
		this.append = append;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<Comment> comments = (List<Comment>) result;
		// The empty-state panel shows only on a fresh, non-append load with no comments, and goes
		// when comments come. The ViewStub can be inflated only once, so later empty loads reuse
		// importPanel_noData.
		if (comments.size() == 0 && !append) {
			// First empty load inflates the stub and sets its hint text.
			if (activity.importPanel_noData == null) {
				activity.listView.setVisibility(View.GONE);
				// 显示没有数据时的布局
				ViewStub stub = (ViewStub) activity.findViewById(R.id.stub_import_no_data);
				activity.importPanel_noData = stub.inflate();
				activity.importPanel_noData.setVisibility(View.VISIBLE);
				TextView content = (TextView) activity.importPanel_noData.findViewById(R.id.hint_content);
				content.setText("还没有评论哦~");
			} else {
				activity.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (comments.size() != 0 && activity.importPanel_noData != null) {
			activity.importPanel_noData.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		}
		// In append mode, adapter must already exist from an earlier non-append load, or this
		// throws NullPointerException.
		if (append) {
			activity.adapter.setComments(comments);
		} else {
			activity.adapter = new PlaylistCommentAdapter(activity, comments);
			activity.listView.setAdapter(activity.adapter);
		}
		// Reached after every successful load, whether it was an append or a fresh load.
		activity.onLoad();
	}

	@Override
	public void onFailure(String message) {
	}
}
