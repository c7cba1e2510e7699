/*
 * Saves the earpiece switch position to private preferences each time it flips.
 */
package unnamed;

import android.content.Context;

import com.ixlevo.tingshuo.ui.other.SettingActivity;
import com.ixlevo.tingshuo.widget.view.MySlipSwitch;

/**
 * The earpiece switch: kept as earState in seting_property.
 */
public class EarSwitchListener implements MySlipSwitch.OnSwitchListener {
	final SettingActivity activity;

	public EarSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitched(boolean isSwitchOn) {
		// Every flip, on or off, overwrites the flag, so the stored value matches the last
		// position; commit writes synchronously.
		activity.getSharedPreferences("seting_property", Context.MODE_PRIVATE).edit()
				.putBoolean("earState", isSwitchOn).commit();
	}
}
