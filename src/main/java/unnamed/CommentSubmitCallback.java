/*
 * Handles the reply to posting a comment for either a playlist or a song comment fragment. Each
 * constructor sets one of the two fields, and both methods choose the branch by checking
 * playlistFragment. On success the comment joins the adapter, which is first created empty if none
 * exists; the input is cleared, the empty panel hidden and the host listener told. A failure shows
 * a toast.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.group.Comment;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCommentFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.SongCommentFragment;

/**
 * The reply to a posted comment (playlist or song comment tab): the comment goes on top of the
 * list, the box is cleared and the host is told so it can count it.
 */
public class CommentSubmitCallback implements ResultCallback {
	/**
	 * Only one of the two fragments is set; when playlistFragment is null, every method uses
	 * songFragment.
	 */
	private PlayListCommentFragment playlistFragment;
	private SongCommentFragment songFragment;

	public CommentSubmitCallback(PlayListCommentFragment fragment) {
		this.playlistFragment = fragment;
	}

	public CommentSubmitCallback(SongCommentFragment fragment) {
		this.songFragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		Comment comment = (Comment) result;
		if (playlistFragment != null) {
			// No adapter exists yet when a comment is posted before any page has loaded. An empty
			// one is created and attached so addComment has a target.
			if (playlistFragment.adapter == null) {
				playlistFragment.adapter = new PlaylistCommentAdapter(playlistFragment.getActivity(), new java.util.ArrayList<Comment>());
				playlistFragment.listView.setAdapter(playlistFragment.adapter);
			}
			playlistFragment.adapter.addComment(comment);
			done(playlistFragment.mEditTextContent, playlistFragment.importPanel_noData, playlistFragment.onUpdateListener, comment);
		} else {
			if (songFragment.adapter == null) {
				songFragment.adapter = new PlaylistCommentAdapter(songFragment.getActivity(), new java.util.ArrayList<Comment>());
				songFragment.listView.setAdapter(songFragment.adapter);
			}
			songFragment.adapter.addComment(comment);
			done(songFragment.mEditTextContent, songFragment.importPanel_noData, songFragment.onUpdateListener, comment);
		}
	}

	/**
	 * The shared tail for both fragment kinds. The no-data panel is null when it was never
	 * inflated, and the listener may be null too; both are skipped then.
	 */
	private void done(EditText box, View noData, UiUpdateListener listener, Comment comment) {
		box.setText("");
		if (noData != null)
			noData.setVisibility(View.GONE);
		if (listener != null)
			listener.updateUi(comment);
	}

	@Override
	public void onFailure(String message) {
		// The toast's context is chosen by the same playlist-first check as in onSuccess.
		Context context = playlistFragment != null ? playlistFragment.getActivity() : songFragment.getActivity();
		ToastUtil.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
	}
}
