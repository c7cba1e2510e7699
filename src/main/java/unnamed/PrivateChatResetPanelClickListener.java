package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

/**
 * Click handler that puts the chat input back into plain typing state. edittext_layout gets the
 * active background; more, expressionContainer and btnContainer are hidden, and the normal smiley
 * icon is shown again.
 */
public class PrivateChatResetPanelClickListener implements View.OnClickListener {
	final PrivateChatActivity activity;

	public PrivateChatResetPanelClickListener(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.edittext_layout
				.setBackgroundResource(R.drawable.input_bar_bg_active);
		activity.more.setVisibility(View.GONE);
		activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the checked icon's space, so the normal icon sits in the same place.
		activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
		activity.expressionContainer.setVisibility(View.GONE);
		activity.btnContainer.setVisibility(View.GONE);
	}
}
