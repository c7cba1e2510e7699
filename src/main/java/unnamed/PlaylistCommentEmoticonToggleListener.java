/*
 * Click handler on PlaylistCommentActivity that closes the smiley picker. The checked icon goes
 * INVISIBLE, so it keeps its space, while expressionContainer goes GONE and leaves the layout.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.interaction.PlaylistCommentActivity;

public class PlaylistCommentEmoticonToggleListener implements View.OnClickListener {
	final PlaylistCommentActivity activity;

	public PlaylistCommentEmoticonToggleListener(PlaylistCommentActivity activity) {
		this.activity = activity;
	}

	// 隐藏表情面板，恢复表情按钮
	@Override
	public void onClick(View v) {
		activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
		activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
		activity.expressionContainer.setVisibility(View.GONE);
	}
}
