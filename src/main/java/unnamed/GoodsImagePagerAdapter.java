/*
 * Pages through a goods item's picture URLs, building a GoodsImgFragment for each one; the state
 * pager adapter creates and drops these pages as the user swipes.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixlevo.tingshuo.ui.user.userhome.GoodsImgFragment;

import java.util.List;

/**
 * One page per goods picture.
 */
public class GoodsImagePagerAdapter extends FragmentStatePagerAdapter {
	private List<String> pics;

	public GoodsImagePagerAdapter(FragmentManager fm, List<String> pics) {
		super(fm);
		this.pics = pics;
	}

	@Override
	public Fragment getItem(int position) {
		return new GoodsImgFragment(pics.get(position));
	}

	@Override
	public int getCount() {
		// A null picture list gives zero pages instead of throwing.
		return pics == null ? 0 : pics.size();
	}
}
