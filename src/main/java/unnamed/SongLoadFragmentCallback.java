/*
 * Handles the loaded playlist details for a song tapped in StarHomeDynicFragment. It stores the
 * details on the fragment and starts the player service on that playlist at the tapped song's id.
 * It then saves the playlist as JSON under "song_list_details" in the "song_list" preferences and
 * refreshes the fragment's list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeDynicFragment;

/**
 * Plays the tapped song from the playlist that holds it and keeps that playlist as the last one
 * played, as the feed screen does.
 */
public class SongLoadFragmentCallback implements ResultCallback {
	final StarHomeDynicFragment fragment;
	private final Music music;

	public SongLoadFragmentCallback(StarHomeDynicFragment fragment, Music music) {
		this.fragment = fragment;
		this.music = music;
	}

	@Override
	public void onSuccess(Object result) {
		fragment.songListDeails = (SongListDetails) result;
		// Playback is found by the song's id within the fetched songs, not by its position.
		MainActivity.mPlayersService.play(fragment.songListDeails.getSongs(), music.getSong_id());
		SharedPreferences preferences = fragment.getActivity()
				.getSharedPreferences("song_list", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("song_list_details", new Gson().toJson(fragment.songListDeails));
		// commit writes synchronously on this thread, so the list refresh happens only after the
		// write.
		editor.commit();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
