/*
 * Serves the activity's fragmentList to a pager through the activity's fragmentManager. The second
 * constructor argument is not used.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * The play screen's two tabs: the fragments of its fragmentList.
 */
public class PlayPagerAdapter extends FragmentPagerAdapter {
	final PlayActivity activity;

	public PlayPagerAdapter(PlayActivity activity, Object unused) {
		super(activity.fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// fragmentList is read on each call, so it must be filled before the pager asks for pages.
		return activity.fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragmentList.size();
	}
}
