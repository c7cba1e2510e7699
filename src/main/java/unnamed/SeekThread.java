/*
 * Each run copies the player's duration and position onto a seek bar, then schedules itself again
 * one second later on the owner's SeekHandler. The owner is either an activity or a fragment,
 * depending on which constructor was used.
 */
package unnamed;

import android.widget.SeekBar;

import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

/**
 * Once a second, puts the player's position on the page's seek bar, while the page lives.
 */
public class SeekThread implements Runnable {
	private MyPlaylistActivity activity;
	private PlayListSongFragment fragment;

	public SeekThread(MyPlaylistActivity activity) {
		this.activity = activity;
	}

	public SeekThread(PlayListSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		SeekBar seekBar;
		PlayerManager player;
		SeekHandler handler;
		// Returning early when the owner is finishing or detached skips the repost. This is the
		// only way the loop stops.
		if (activity != null) {
			if (activity.isFinishing())
				return;
			seekBar = activity.mSeekBarMusic;
			player = activity.mPlayer;
			handler = activity.mSeekHandle;
		} else {
			if (fragment.getActivity() == null)
				return;
			seekBar = fragment.mSeekBarMusic;
			player = fragment.mPlayer;
			handler = fragment.mSeekHandle;
		}
		// While the duration is zero or less, the bar is left as it is, but the loop keeps
		// running.
		if (seekBar != null && player.getDuration() > 0) {
			seekBar.setMax(player.getDuration());
			seekBar.setProgress(player.getCurrentPosition());
		}
		handler.postDelayed(this, 1000);
	}
}
