/*
 * Fills the nearby tab's ad banner with the list the request returns and starts it scrolling; a
 * failure is only logged.
 */
package unnamed;

import com.ixlevo.tingshuo.model.ads.Advertise;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentSurround;

import java.util.ArrayList;
import java.util.List;

/**
 * The nearby tab's advertisements (/ads, place 3), shown in the banner above its list.
 */
public class NearbyAdsListener implements ResultCallback {
	final MainChidFragmentSurround fragment;

	public NearbyAdsListener(MainChidFragmentSurround fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// The fragment may have left its activity before the reply arrives; if so, nothing is
		// touched.
		if (fragment.getActivity() == null) {
			return;
		}
		// The result is copied into a new list owned by the fragment, and the pager adapter gets
		// that same list.
		fragment.pagerList = new ArrayList<Advertise>((List<Advertise>) result);
		fragment.pagerImage.setAdapter(new AdsPagerAdapter(fragment.getActivity(), fragment.pagerList));
		fragment.mIndicator.setViewPager(fragment.pagerImage);
		// Pages turn every 3000 ms.
		fragment.pagerImage.setInterval(3000);
		fragment.pagerImage.startAutoScroll();
	}

	@Override
	public void onFailure(String message) {
		AppLogger.e("NearbyAdsListener", "ads not loaded: " + message);
	}
}
