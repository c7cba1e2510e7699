package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.music.core.bean.Music;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentDynic;

/**
 * The playlist of a song tapped in the feed: the song plays from it, and the playlist is kept as
 * the last one played (the home tab's play button opens it).
 */
public class SongLoadListener implements ResultCallback {
	final MainChildFragmentDynic fragment;
	private final Music music;

	public SongLoadListener(MainChildFragmentDynic fragment, Music music) {
		this.fragment = fragment;
		this.music = music;
	}

	@Override
	public void onSuccess(Object result) {
		fragment.songListDeails = (SongListDetails) result;
		// The tapped song is found by its id within the loaded playlist.
		MainActivity.mPlayersService.play(fragment.songListDeails.getSongs(), music.getSong_id());
		SharedPreferences preferences = fragment.getActivity()
				.getSharedPreferences("song_list", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("song_list_details", new Gson().toJson(fragment.songListDeails));
		// commit writes to disk before returning, on this thread.
		editor.commit();
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
