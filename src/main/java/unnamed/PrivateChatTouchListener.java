/*
 * On every touch event, hides the keyboard and collapses the more, smiley and button panels,
 * restoring the normal smiley icon.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

public class PrivateChatTouchListener implements View.OnTouchListener {
	final PrivateChatActivity activity;

	public PrivateChatTouchListener(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.more.setVisibility(View.GONE);
		activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
		activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
		activity.expressionContainer.setVisibility(View.GONE);
		activity.btnContainer.setVisibility(View.GONE);
		// Returning false leaves the event unconsumed, so the touched view still handles it.
		return false;
	}
}
