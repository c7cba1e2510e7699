/*
 * On success, keeps the SongListDetails on PateActivity as songListDeails. It also writes the same
 * object to the private "song_list" preferences file. On failure, it toasts the message it is
 * given.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixlevo.tingshuo.model.playlist.SongListDetails;
import com.ixlevo.tingshuo.ui.group.PateActivity;

/**
 * 取播单详情，缓存至SharedPreferences
 */
public class PateSongListCallback implements ResultCallback {
	final PateActivity activity;

	public PateSongListCallback(PateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a SongListDetails, or the cast throws.
		activity.songListDeails = (SongListDetails) result;
		// The details are stored as Gson JSON under "song_list_details";
		// commit writes synchronously on this thread.
		SharedPreferences sharedPre = activity.getSharedPreferences("song_list", Context.MODE_PRIVATE);
		// Each success overwrites the previous cached value under the same key.
		SharedPreferences.Editor editor = sharedPre.edit();
		Gson gson = new Gson();
		// A null songListDeails is written as the JSON text null.
		String json = gson.toJson(activity.songListDeails);
		editor.putString("song_list_details", json);
		editor.commit();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
