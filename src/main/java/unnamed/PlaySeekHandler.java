package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * Shows the player's position on the play screen: the seek bar, the times and the lyric line.
 */
public class PlaySeekHandler extends Handler {
	final PlayActivity activity;

	public PlaySeekHandler(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		PlayerManager player = activity.mPlayer;
		// With no player yet there is nothing to show.
		if (player == null)
			return;
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		// Leaves the bar alone while the user drags it.
		if (!activity.mSeekBarMusic.isPressed()) {
			activity.mSeekBarMusic.setMax(duration);
			activity.mSeekBarMusic.setProgress(position);
			activity.mTextProg.setText(formatTime(position));
		}
		// Multiplies before dividing so small percents don't round to 0. For example, 200000 ms at
		// 50 percent gives 100000.
		activity.mSeekBarMusic.setSecondaryProgress(duration * activity.percent / 100);
		activity.mTextTotal.setText(formatTime(duration));
		activity.lrcView.updateTime(position);
	}

	/**
	 * mm:ss of a time in milliseconds.
	 */
	static String formatTime(int msec) {
		// For example, 125400 ms gives "02:05". Minutes aren't capped at 59: 3725000 ms gives
		// "62:05".
		int seconds = msec / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
