package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * Turns the play screen's photo pager to the next photo.
 */
public class PlayHandler extends Handler {
	final PlayActivity activity;

	public PlayHandler(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message turns the page; its what and arguments aren't read.
		activity.nextFragment();
	}
}
