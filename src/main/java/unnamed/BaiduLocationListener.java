package unnamed;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.ixlevo.tingshuo.ui.other.LoactionListActivity;

/**
 * A location fix on the location list: kept as the last location, and reverse geocoded to the
 * places nearby, which the list then shows.
 */
public class BaiduLocationListener implements BDLocationListener {
	final LoactionListActivity activity;

	public BaiduLocationListener(LoactionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, and the progress dialog stays up.
		if (location == null)
			return;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		// Stored before the search starts, so it is already set when geocoding results arrive.
		activity.lastlocation = location;
		activity.mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(location.getLatitude(), location.getLongitude())));
	}
}
