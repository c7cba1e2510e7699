package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlevo.tingshuo.ui.gift.GiftActivity;

import java.util.ArrayList;

/**
 * The gift screen's two pages: send a gift, and the gifts the user got.
 */
public class GiftPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The caller's list is kept as given: its order is the page order and its size the page count.
	 */
	private ArrayList<Fragment> fragments;

	public GiftPagerAdapter(GiftActivity activity, FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
