/*
 * Fills the grid on the received-gifts page from a UserGifts reply. An empty list shows a hint
 * panel saying no gift has been received yet, and a non-empty list hides that panel. An error
 * shows the fail panel, and on first inflation the panel_import view is set to report clicks to
 * the fragment.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.gift.UserGifts;
import com.ixlevo.tingshuo.ui.gift.HisGiftsFragment;

import java.util.List;

/**
 * Shows the gifts the user got, in the gift screen's second page.
 */
public class HisGiftsCallback implements DataCallback {
	final HisGiftsFragment fragment;

	public HisGiftsCallback(HisGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleResult(Object result) {
		// A reply that arrives after the fragment has left its activity is dropped, because there
		// is no context for the panels or the adapter.
		if (fragment.getActivity() == null)
			return;
		List infoList = ((UserGifts) result).getContents();
		if (infoList.size() == 0) {
			if (fragment.importPanel_noData == null) {
				// The stub is inflated and given its hint text only on the first empty result;
				// later empty results make the same panel visible again.
				fragment.importPanel_noData = ((ViewStub) fragment.v.findViewById(R.id.stub_import_no_data)).inflate();
				((TextView) fragment.importPanel_noData.findViewById(R.id.hint_content)).setText("还没有收到任何礼物！");
			} else {
				fragment.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		// Each reply gets a new adapter, set even for an empty list, so the grid always shows the
		// latest result.
		fragment.gridView.setAdapter(new MyGiftGridAdapter<>(fragment.getActivity(), infoList));
	}

	@Override
	public void handleError(String reason) {
		if (fragment.getActivity() == null)
			return;
		if (fragment.importPanel_fail == null) {
			fragment.importPanel_fail = ((ViewStub) fragment.v.findViewById(R.id.stub_import_fail)).inflate();
			// The click listener is set only when the fail panel is first inflated; later failures
			// reuse the same view and keep that listener.
			fragment.v.findViewById(R.id.panel_import).setOnClickListener(fragment);
		} else {
			fragment.importPanel_fail.setVisibility(View.VISIBLE);
		}
	}
}
