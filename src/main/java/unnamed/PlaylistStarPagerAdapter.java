package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;

/**
 * The tabs of a star's playlist page, taken from the page's fragmentList; the manager argument is
 * not used.
 */
public class PlaylistStarPagerAdapter extends FragmentPagerAdapter {
	final PlaylistStarActivity activity;

	public PlaylistStarPagerAdapter(PlaylistStarActivity activity, FragmentManager fm) {
		// The adapter uses the activity's fragmentManager; the fm argument is ignored.
		super(activity.fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Reads the activity's fragmentList on each call, so it follows whatever list the activity
		// holds now.
		return activity.fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragmentList.size();
	}
}
