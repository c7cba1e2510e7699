package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

/**
 * Runs the seek bar updates (SeekThread) of a playlist page on the main thread.
 */
public class SeekHandler extends Handler {

	public SeekHandler(MyPlaylistActivity activity) {
		// Bound to the main looper whatever thread builds it; the page argument is not kept.
		super(Looper.getMainLooper());
	}

	public SeekHandler(PlayListSongFragment fragment) {
		super(Looper.getMainLooper());
	}
}
