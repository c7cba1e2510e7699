package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of the given fragments, in list order.
 */
public class ChildFragmentPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public ChildFragmentPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
		super(fm);
		// The list is kept as given; its order is the page order.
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

	/**
	 * A fragment's pager shares the activity's fragment manager (BaseFragment), which finds a
	 * page's container by its id: a pager inside another one with the same id gets an id of its
	 * own, so its pages go into it.
	 */
	@Override
	public void startUpdate(ViewGroup container) {
		// The lookup from the root returns the first view with that id. Anything other than this
		// container means the id is shared.
		if (container.getRootView().findViewById(container.getId()) != container) {
			// generateViewId requires API level 17 or later.
			container.setId(View.generateViewId());
		}
		super.startUpdate(container);
	}

	/**
	 * A fragment's pager fills while the activity's manager is adding that fragment: its pages
	 * are then added by that same run, right after.
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (IllegalStateException e) {
			// "Recursive entry to executePendingTransactions": committed, runs in the outer pass
		}
	}
}
