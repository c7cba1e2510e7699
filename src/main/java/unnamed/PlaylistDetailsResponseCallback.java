/*
 * Hands a loaded playlist to the star playlist screen. The fields are assigned first because
 * setViewData and configViewPaper run right after and work from them. A failed load only shows a
 * short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;

/**
 * A star's playlist details arrived: the page keeps them, fills its header and builds its tabs.
 */
public class PlaylistDetailsResponseCallback implements ResultCallback {
	final PlaylistStarActivity activity;

	public PlaylistDetailsResponseCallback(PlaylistStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		SongListDetails details = (SongListDetails) result;
		activity.songListDeails = details;
		activity.playListMsg = details.getPlaylistMsg();
		activity.songList = details.getSongs();
		activity.setViewData();
		activity.configViewPaper();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "歌单加载失败", Toast.LENGTH_SHORT).show();
	}
}
