package unnamed;

import android.content.Context;

import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.widget.view.MySlipSwitch;

/**
 * The "Wi-Fi only" switch: kept as wifi_state in seting_property, which the player reads before
 * playing over the network.
 */
public class WifiSwitchListener implements MySlipSwitch.OnSwitchListener {
	final SettingActivity activity;

	public WifiSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitched(boolean isSwitchOn) {
		// commit writes before returning, so whatever reads wifi_state next sees the new value; it
		// runs on the calling thread.
		activity.getSharedPreferences("seting_property", Context.MODE_PRIVATE).edit()
				.putBoolean("wifi_state", isSwitchOn).commit();
	}
}
