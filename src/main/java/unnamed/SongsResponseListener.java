/*
 * Appends each page of a playlist's songs to PlayListSongFragment's songList. The first page
 * creates the list, hands it to songListDeails and binds a new adapter to the list view. Either
 * outcome calls the fragment's onLoad.
 */
package unnamed;

import com.ixlevo.tingshuo.model.playlist.Songlists;
import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListSongFragment;

import java.util.ArrayList;

/**
 * A page of a playlist's songs: added to the song tab's list (emptied before a refresh).
 */
public class SongsResponseListener implements ResultCallback {
	final PlayListSongFragment fragment;

	public SongsResponseListener(PlayListSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		Songlists songlists = (Songlists) result;
		if (fragment.songList == null) {
			fragment.songList = new ArrayList<com.music.core.bean.Music>();
			fragment.songListDeails.setSongs(fragment.songList);
			fragment.songAdapter = new SongAdapter(fragment.getActivity(), fragment.songList);
			fragment.listView.setAdapter(fragment.songAdapter);
		}
		// A page with null contents adds nothing, but it still refreshes the adapter and calls
		// onLoad.
		if (songlists.getContents() != null)
			fragment.songList.addAll(songlists.getContents());
		fragment.songAdapter.notifyDataSetChanged();
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		fragment.onLoad();
	}
}
