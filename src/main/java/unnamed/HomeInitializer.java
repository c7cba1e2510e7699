package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.MainActivity;

/**
 * Readies the main screen's data: reads the chat conversations kept on the device, then finds
 * where the device is; the first fix becomes the app's last location (the map and the nearby list
 * use it).
 */
public class HomeInitializer implements BDLocationListener {
	final MainActivity activity;
	private LocationClient client;

	public HomeInitializer(MainActivity activity) {
		this.activity = activity;
	}

	public void start() {
		// Conversations load before message 1 reaches the handler.
		AccountManager.getInstance().loadConversations();
		activity.handler.sendEmptyMessage(1);
		client = new LocationClient(activity.getApplicationContext());
		client.registerLocationListener(this);
		client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored; the client keeps running until a real one arrives.
		if (location == null) {
			return;
		}
		TSApplaction.location = location;
		// Stopping after the first fix means the stored location is not refreshed later.
		client.stop();
	}
}
