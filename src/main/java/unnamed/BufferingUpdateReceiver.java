package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

/**
 * The song changed or the player is buffering: the song tab drops its waiting bar and shows the
 * play-all state.
 */
public class BufferingUpdateReceiver extends BroadcastReceiver {
	final PlaylistStarActivity activity;

	public BufferingUpdateReceiver(PlaylistStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Null until the tabs are created.
		if (activity.fragmentList == null)
			return;
		// Tab 0 is the song tab.
		PlayListSongFragment songs = (PlayListSongFragment) activity.fragmentList.get(0);
		// songAdapter is set once the tab's views exist.
		if (songs.songAdapter != null) {
			songs.setBarGone();
			songs.setPlayAllImgBg();
		}
	}
}
