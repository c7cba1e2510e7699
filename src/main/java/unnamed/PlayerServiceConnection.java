package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.music.core.service.DownMusicLrc;
import com.music.core.service.PlayerService;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * The main screen's binding to PlayerService (it fills MainActivity.mPlayersService), and the
 * play screen's binding to the lyric service DownMusicLrc (it fills mDownService and loads the
 * lyric that could not be loaded before).
 */
public class PlayerServiceConnection implements ServiceConnection {

	private MainActivity mainActivity;
	private PlayActivity playActivity;

	public PlayerServiceConnection(MainActivity activity) {
		this.mainActivity = activity;
	}

	public PlayerServiceConnection(PlayActivity activity) {
		this.playActivity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Only one of the two activity fields is set, by whichever constructor ran; a null
		// mainActivity means this connection is the lyric service's.
		if (mainActivity != null) {
			MainActivity.mPlayersService = ((PlayerService.LocalPlayer) service).getService();
		} else {
			playActivity.mDownService = ((DownMusicLrc.LocalBinder) service).getService();
			// Runs after mDownService is set, so the lyric load can use the service.
			playActivity.initLrcView();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (mainActivity != null) {
			// mPlayersService is static, so this clears it for every reader.
			MainActivity.mPlayersService = null;
		} else {
			playActivity.mDownService = null;
		}
	}
}
