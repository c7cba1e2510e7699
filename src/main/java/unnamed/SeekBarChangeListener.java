package unnamed;

import android.widget.SeekBar;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

/**
 * Seeks the player to where the user lets go of a seek bar; on the play screen the time text
 * follows the drag.
 */
public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
	private PlayActivity activity;

	public SeekBarChangeListener(PlayActivity activity) {
		this.activity = activity;
	}

	public SeekBarChangeListener(PlayListSongFragment fragment) {
		// the song list shows no time text
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Only drags by the user update the text; progress set by the player leaves it alone.
		if (fromUser && activity != null) {
			activity.mTextProg.setText(PlaySeekHandler.formatTime(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks once, on release, so dragging does not seek over and over.
		PlayerManager.getInstance().seekTo(seekBar.getProgress());
	}
}
