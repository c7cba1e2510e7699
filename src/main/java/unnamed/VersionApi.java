/*
 * Builds a version-check request carrying the given version, the device id and
 * TSApplaction.channel, sends it to the fixed base URL on the /version path, and lets
 * VersionCallback map the reply into clazz.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ixlevo.tingshuo.TSApplaction;

import java.util.HashMap;
import java.util.Map;

public class VersionApi {

	private Context context;

	public VersionApi(Context context) {
		super();
		this.context = context;
	}

	public <T> void fetchVersion( String version, ResultCallback result, Class<T> clazz) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("version", version);
		TelephonyManager phoneMgr  = (TelephonyManager)context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the phone-state permission.
		params.put("uuid", phoneMgr.getDeviceId());
		params.put("channel", TSApplaction.channel);
		HttpClient
				.request(context, "http://203.0.113.10:8300",
						1, "/version", params, new VersionCallback(this, clazz, result));
	}

}
