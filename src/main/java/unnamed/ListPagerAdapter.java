package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * The search result pages (songs, singers, tags) in the pager.
 */
public class ListPagerAdapter extends FragmentPagerAdapter {
	private final ViewPager viewPager;
	private final ArrayList<Fragment> list;

	public ListPagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<Fragment> list) {
		super(fm);
		this.viewPager = viewPager;
		this.list = list;
	}

	/** The listener hears of the pages turned to. */
	public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPager.setOnPageChangeListener(listener);
	}

	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
