package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.music.core.bean.Music;
import com.ixlevo.tingshuo.ui.playlist.PlayActivity;
import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.RelatedPlaylistFragment;
import com.ixlevo.tingshuo.ui.playlist.fragment.SongCommentFragment;

/**
 * Keeps a screen in step with the player on com.ixlevo.music.music_change: the play screen
 * (title, button, lyric, and the related playlists and comments of a new song) or the playlist
 * screen (its play-all button).
 */
public class MusicChangeReceiver extends BroadcastReceiver {
	private PlayActivity playActivity;
	private PlaylistActivity playlistActivity;

	public MusicChangeReceiver(PlayActivity activity) {
		this.playActivity = activity;
	}

	public MusicChangeReceiver(PlaylistActivity activity) {
		this.playlistActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The constructor used decides the screen; with the playlist constructor, playActivity
		// stays null.
		if (playActivity != null) {
			onPlayChange();
		} else if (playlistActivity.fragmentList != null) {
			PlayListSongFragment fragment = (PlayListSongFragment) playlistActivity.fragmentList.get(0);
			// getView is null until the tab's view exists, and then nothing is updated.
			if (fragment.getView() != null) {
				fragment.setBarGone();
				fragment.setPlayAllImgBg();
			}
		}
	}

	private void onPlayChange() {
		PlayActivity activity = playActivity;
		// Without a player there is no current song to compare.
		if (activity.mPlayer == null)
			return;
		// The bar and the lyric are refreshed on every broadcast, even for the same song.
		activity.bar.setVisibility(View.GONE);
		activity.refreshLrcView();
		Music music = activity.mPlayer.getCurrentMusic();
		// With the same song id as last time there is no reload; TextUtils.equals treats two null
		// ids as equal. On the first broadcast flagMusic is null, so the tabs reload.
		if (activity.flagMusic != null && TextUtils.equals(music.getSong_id(), activity.flagMusic.getSong_id()))
			return;
		// Another song: its related playlists and comments replace the old ones.
		activity.flagMusic = music;
		// The play screen's tabs are in fixed order: related playlists at 0, comments at 1.
		RelatedPlaylistFragment related = (RelatedPlaylistFragment) activity.fragmentList.get(0);
		if (related.getView() != null) {
			related.onRefresh();
		}
		SongCommentFragment comments = (SongCommentFragment) activity.fragmentList.get(1);
		if (comments.getView() != null) {
			comments.onRefresh();
		}
	}
}
