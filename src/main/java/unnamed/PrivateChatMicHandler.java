/*
 * Shows micImages[msg.what] in micImage for each message. what must be a valid index into
 * micImages, or handleMessage throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;

public class PrivateChatMicHandler extends Handler {
	final PrivateChatActivity activity;

	public PrivateChatMicHandler(PrivateChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.micImage.setImageDrawable(activity.micImages[msg.what]);
	}
}
