/*
 * Receives the advertisement list for MainChidFragmentStar and dismisses the progress dialog first
 * on either outcome. If the fragment is still attached, a copy of the list feeds the banner pager,
 * its indicator and a 3-second auto scroll.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ads.Advertise;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChidFragmentStar;

import java.util.ArrayList;
import java.util.List;

/**
 * The stars tab's advertisements (/ads, place 1), shown in its banner.
 */
public class StarAdsListener implements ResultCallback {
	final MainChidFragmentStar fragment;

	public StarAdsListener(MainChidFragmentStar fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		// Dismissed before the attachment check, so the dialog is closed even when the reply
		// arrives after the fragment has detached.
		fragment.progressDialog.dismiss();
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.pagerList = new ArrayList<Advertise>((List<Advertise>) result);
		fragment.pagerImage.setAdapter(new AdsPagerAdapter(fragment.getActivity(), fragment.pagerList));
		fragment.mIndicator.setViewPager(fragment.pagerImage);
		fragment.pagerImage.setInterval(3000);
		fragment.pagerImage.startAutoScroll();
	}

	@Override
	public void onFailure(String message) {
		fragment.progressDialog.dismiss();
		if (fragment.getActivity() != null) {
			ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
