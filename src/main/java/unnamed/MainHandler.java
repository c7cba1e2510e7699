package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * Runs the main screen's chat news on the main thread: 1 shows the unread count again, 2 tells
 * that the account signed in on another device.
 */
public class MainHandler extends Handler {
	final MainActivity activity;

	public MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.updateUnreadLabel();
			break;
		case 2:
			ToastUtil.makeText(activity, "您的账号已在其他设备登录", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
