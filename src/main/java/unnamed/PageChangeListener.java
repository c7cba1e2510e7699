package unnamed;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ixlevo.tingshuo.ui.search.ListViewFragment;

/**
 * A result page turned to: the cursor slides under its tab, the tab is marked, and the page
 * searches the keyword.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ListViewFragment fragment;

	public PageChangeListener(ListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// one tab's width: the cursor plus its margins on both sides
		int step = fragment.offset * 2 + fragment.bmpW;
		// The cursor slides from the old tab's x to the new one's. For example, offset 10 and bmpW
		// 80 give a step of 100, so going from tab 0 to tab 2 moves it from 0 to 200 pixels.
		Animation animation = new TranslateAnimation(step * ListViewFragment.currIndex, step * position, 0, 0);
		// Without fill-after, the cursor would snap back to its layout position once the animation
		// ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		fragment.cursor.startAnimation(animation);
		// Updated only after the animation is built, because the animation starts from the old
		// index.
		ListViewFragment.currIndex = position;
		TextView[] tabs = { fragment.searchByMusic_txt, fragment.searchBySinger_txt, fragment.searchBylabel_txt };
		for (int i = 0; i < tabs.length; i++)
			tabs[i].setTextColor(Color.parseColor(i == position ? "#f52057" : "#333333"));
		((SearchResultListener) fragment.list.get(position)).getResult(fragment.content);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
