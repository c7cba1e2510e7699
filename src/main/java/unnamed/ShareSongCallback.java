/*
 * Handles one page of songs for ShareSongActivity. It sets listView's total count from real_num,
 * collects the page into activity.songList and updates the adapter. onLoad is called after both
 * success and failure.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.playlist.Songlists;
import com.ixlevo.tingshuo.ui.group.ShareSongActivity;

import java.util.ArrayList;

public class ShareSongCallback implements ResultCallback {
	final ShareSongActivity activity;

	public ShareSongCallback(ShareSongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		Songlists songlists = (Songlists) result;
		activity.listView.setTotalCount(songlists.getReal_num());

		// Later pages: the page is appended and the whole accumulated list is handed to the
		// adapter.
		if (activity.songList != null) {
			activity.songList.addAll(songlists.getContents());
			activity.adapter.setMusics(activity.songList);
		} else {
			activity.songList = new ArrayList<>();
			activity.songList.addAll(songlists.getContents());
			// First page: an existing adapter is reused; otherwise one is created and bound.
			if (activity.adapter != null) {
				// The adapter gets only this page's list, while songList holds a separate copy.
				activity.adapter.setMusics(songlists.getContents());
			} else {
				activity.adapter = new GroupMusicAdapter(activity, songlists.getContents());
				activity.listView.setAdapter(activity.adapter);
			}
		}
		activity.onLoad();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.onLoad();
	}
}
