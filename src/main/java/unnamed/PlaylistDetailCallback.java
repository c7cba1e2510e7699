/*
 * Delivers a loaded playlist to whichever of the two playlist screens created the callback. Each
 * constructor sets one activity field and leaves the other null, and both handlers pick the
 * non-null one. On success the details, playlist message and song list are stored before
 * setViewData and configViewPaper run, because those read them; a failure shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;

/**
 * A playlist's details arrived: the page keeps them, fills its header and builds its tabs.
 */
public class PlaylistDetailCallback implements ResultCallback {
	private PlaylistActivity playlistActivity;
	private MyPlaylistActivity myPlaylistActivity;

	public PlaylistDetailCallback(PlaylistActivity activity) {
		this.playlistActivity = activity;
	}

	public PlaylistDetailCallback(MyPlaylistActivity activity) {
		this.myPlaylistActivity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		SongListDetails details = (SongListDetails) result;
		// Each constructor sets exactly one activity, and nothing else assigns these private
		// fields, so the else branch is the MyPlaylistActivity case.
		if (playlistActivity != null) {
			playlistActivity.songListDeails = details;
			playlistActivity.playListMsg = details.getPlaylistMsg();
			playlistActivity.songList = details.getSongs();
			playlistActivity.setViewData();
			playlistActivity.configViewPaper();
		} else {
			myPlaylistActivity.songListDeails = details;
			myPlaylistActivity.playListMsg = details.getPlaylistMsg();
			myPlaylistActivity.songList = details.getSongs();
			myPlaylistActivity.setViewData();
			myPlaylistActivity.configViewPaper();
		}
	}

	@Override
	public void onFailure(String message) {
		Context context = playlistActivity != null ? playlistActivity : myPlaylistActivity;
		ToastUtil.makeText(context, "歌单加载失败", Toast.LENGTH_SHORT).show();
	}
}
