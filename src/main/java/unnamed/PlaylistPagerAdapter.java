package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;

import java.util.List;

/**
 * The tabs of a playlist's page (songs, details, comments), taken from the page's fragmentList
 * through its fragmentManager; the manager argument is not used.
 */
public class PlaylistPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public PlaylistPagerAdapter(PlaylistActivity activity, FragmentManager fm) {
		// The adapter uses the activity's fragmentManager; the fm argument is ignored.
		super(activity.fragmentManager);
		// This is the activity's own list, so tabs added to it count once notifyDataSetChanged is
		// called.
		this.fragments = activity.fragmentList;
	}

	public PlaylistPagerAdapter(MyPlaylistActivity activity, FragmentManager fm) {
		super(activity.fragmentManager);
		this.fragments = activity.fragmentList;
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
