/*
 * Swaps edittext_layout's background with the focus of the view this is attached to.
 * input_bar_bg_active is used while focused, input_bar_bg_normal otherwise.
 */
package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

public class PrivateChatFocusListener implements View.OnFocusChangeListener {
	final PrivateChatActivity activity;

	public PrivateChatFocusListener(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.edittext_layout
					.setBackgroundResource(R.drawable.input_bar_bg_active);
		} else {
			activity.edittext_layout
					.setBackgroundResource(R.drawable.input_bar_bg_normal);
		}
	}
}
