// Stand-in for the location SDK's client (com.baidu.location.LocationClient). There is no device to
// locate: the device's place is given by the system properties location.lat / location.lng (and
// location.province, location.city, location.district, location.street, location.address), or by a
// test through setDeviceLocation. While started, the client reports that place to its listeners on
// the main thread: once on start, and every scan span (>= 1000 ms). With no place given it reports
// nothing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation deviceLocation;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = getDeviceLocation();
			if (location != null) {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	/** Sets where the device is (null: back to the system properties). */
	public static synchronized void setDeviceLocation(BDLocation location) {
		deviceLocation = location;
	}

	/** The device's place: the test's, else the one the system properties give, else null. */
	public static synchronized BDLocation getDeviceLocation() {
		if (deviceLocation != null) {
			return deviceLocation;
		}
		String lat = System.getProperty("location.lat");
		String lng = System.getProperty("location.lng");
		if (lat == null || lng == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		location.setLatitude(Double.parseDouble(lat));
		location.setLongitude(Double.parseDouble(lng));
		location.setProvince(System.getProperty("location.province"));
		location.setCity(System.getProperty("location.city"));
		location.setDistrict(System.getProperty("location.district"));
		location.setStreet(System.getProperty("location.street"));
		location.setAddrStr(System.getProperty("location.address"));
		return location;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}
}
