package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The search result pages (songs, singers, tags) in the pager. Each page fragment is added into
 * the pager once and kept; the pages of an earlier result list are never reused, since the
 * manager is the activity's and outlives the list.
 */
public class ListPagerAdapter extends PagerAdapter {
	private final FragmentManager fm;
	private final ViewPager viewPager;
	private final ArrayList<Fragment> list;
	private FragmentTransaction transaction;

	public ListPagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<Fragment> list) {
		this.fm = fm;
		this.viewPager = viewPager;
		this.list = list;
	}

	/** The listener hears of the pages turned to. */
	public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
		viewPager.setOnPageChangeListener(listener);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = list.get(position);
		if (!fragment.isAdded()) {
			if (transaction == null)
				transaction = fm.beginTransaction();
			transaction.add(container.getId(), fragment);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// the three pages stay
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			// runs after the manager's current work: this is often called from inside it
			transaction.commitAllowingStateLoss();
			transaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
