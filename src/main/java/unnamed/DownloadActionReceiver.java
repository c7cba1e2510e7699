package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;

/**
 * The play screen's end of the downloads: when a song's info has come (com.yidin.music.download.xml)
 * its lyric is fetched; when a lyric has come (com.yidin.music.download.lyric) it is shown.
 */
public class DownloadActionReceiver extends BroadcastReceiver {
	final PlayActivity activity;

	public DownloadActionReceiver(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing happens until the player is set.
		if (activity.mPlayer == null)
			return;
		if ("com.yidin.music.download.xml".equals(intent.getAction())) {
			Music music = (Music) intent.getSerializableExtra("music");
			if (activity.mDownService != null) {
				// With no download service bound, the lyric is not fetched.
				activity.mDownService.downLrc(music);
			}
		} else {
			// Any action other than the song info is taken as the lyric having arrived.
			activity.initLrcView();
		}
	}
}
