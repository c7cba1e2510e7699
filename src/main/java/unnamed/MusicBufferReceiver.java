package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

/**
 * The player is buffering: the buffered share goes on the seek bar, and the song tab drops its waiting bar.
 */
public class MusicBufferReceiver extends BroadcastReceiver {
	final MyPlaylistActivity activity;

	public MusicBufferReceiver(MyPlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.percent = intent.getIntExtra("percent", 0);
		// This is a share of the bar's max. With max 1000 and percent 40, secondary progress is
		// 1000 * 40 / 100 = 400.
		activity.mSeekBarMusic.setSecondaryProgress(activity.mSeekBarMusic.getMax() * activity.percent / 100);
		// With no tabs yet, only the seek bar is updated.
		if (activity.fragmentList == null)
			return;
		// The song tab must be at index 0 of fragmentList, or the cast fails.
		PlayListSongFragment songs = (PlayListSongFragment) activity.fragmentList.get(0);
		// songAdapter is set once the tab's views exist.
		if (songs.songAdapter != null) {
			songs.setBarGone();
			songs.setPlayAllImgBg();
		}
	}
}
