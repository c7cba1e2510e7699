/*
 * Keeps the gift screen's two tab backgrounds and currIndex matched to the page the ViewPager
 * lands on.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.gift.GiftActivity;

/**
 * Marks the tab of the page swiped to, as a tap on the tab does.
 */
public class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
	final GiftActivity activity;

	public GiftPageChangeListener(GiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// currIndex records the page so other code in the activity can read which tab is current.
		activity.currIndex = position;
		// Only page 0 marks the send tab; any other index, e.g. 1, marks the get tab. Passing 0 to
		// setBackgroundResource clears the other tab's background.
		if (position == 0) {
			activity.tableGiftSend.setBackgroundResource(R.drawable.table_gift_send_normal);
			activity.tableGiftGet.setBackgroundResource(0);
		} else {
			activity.tableGiftSend.setBackgroundResource(0);
			activity.tableGiftGet.setBackgroundResource(R.drawable.table_gift_get_normal);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
