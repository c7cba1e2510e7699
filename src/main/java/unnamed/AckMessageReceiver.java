package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * A receipt for a message this user sent (already marked in its conversation): the main screen
 * shows the chat list again and the broadcast ends here.
 */
public class AckMessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public AckMessageReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Aborting stops lower-priority receivers of the ordered ack broadcast.
		abortBroadcast();
		activity.updateUnreadLabel();
	}
}
