package unnamed;

import android.view.View;

import com.ixlevo.tingshuo.ui.search.ListViewFragment;

/**
 * A tap on a result tab (0 songs, 1 singers, 2 tags) turns the pager to that page.
 */
public class TabClickListener implements View.OnClickListener {
	final ListViewFragment fragment;
	private final int index;

	/**
	 * Each tab has its own listener holding that tab's fixed page index.
	 */
	public TabClickListener(ListViewFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		fragment.viewPager.setCurrentItem(index);
	}
}
