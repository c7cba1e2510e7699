package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * A new chat message that no open chat screen took: the main screen shows the unread count (and
 * the chat list) again and the broadcast ends here.
 */
public class MessageReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public MessageReceiver(MainActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateUnreadLabel();
		abortBroadcast();
	}
}
