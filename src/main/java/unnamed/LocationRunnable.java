package unnamed;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.ui.main.MainFragmentTwo;

/**
 * Waits (up to a minute) for the first location fix, then centres the map on it and loads the
 * people around, on the main thread.
 */
public class LocationRunnable implements Runnable {
	final MainFragmentTwo fragment;

	public LocationRunnable(MainFragmentTwo fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		for (int i = 0; i < 120 && TSApplaction.location == null; i++) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (TSApplaction.location == null) {
			return;
		}
		fragment.hander.post(new Runnable() {
			@Override
			public void run() {
				if (fragment.getActivity() == null) {
					return;
				}
				double lat = TSApplaction.location.getLatitude();
				double lng = TSApplaction.location.getLongitude();
				fragment.mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(lat, lng)));
				fragment.loadData(fragment.mBaiduMap.getMapStatus().zoom, lat, lng);
			}
		});
	}
}
