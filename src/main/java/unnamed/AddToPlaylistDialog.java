/*
 * Loads the current user's playlists (first page) into a list and, on a tap, asks the server to
 * add the song to the chosen playlist, then closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.playlist.PlayListObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the current user's playlists; a tap adds the song to that playlist.
 */
public class AddToPlaylistDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
	private final Context context;
	private final String songId;
	/**
	 * Kept in step with titles: the same index in each is the same playlist, which onItemClick
	 * relies on.
	 */
	private final List<PlayListObject> playlists = new ArrayList<PlayListObject>();
	private final ArrayAdapter<String> titles;

	public AddToPlaylistDialog(Context context, int theme, String songId) {
		super(context, theme);
		this.context = context;
		this.songId = songId;
		setContentView(R.layout.dialog_add_to_playlist);
		titles = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.add_playlist_list);
		list.setAdapter(titles);
		list.setOnItemClickListener(this);
		findViewById(R.id.add_playlist_cancel).setOnClickListener(this);
		// First page from last_id 0, so only that page of playlists is offered.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		params.put("page", 1);
		params.put("last_id", 0);
		new NetworkClient(context).loadPlayLists(1, "/users/playlists", params, new ResultCallback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				// Each playlist goes into both lists together so row positions match.
				for (PlayListObject playlist : (List<PlayListObject>) result) {
					playlists.add(playlist);
					titles.add(playlist.getTitle());
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user_id", TSApplaction.currentUser.getId());
		// The row position picks the playlist from the parallel list.
		params.put("playlist_id", playlists.get(position).getPlaylist_id());
		params.put("song_id", songId);
		// The dialog closes right after the request is started; the toasts use the stored context,
		// not the dialog.
		new ApiClient(context, false).requestData(0, "/playlists/songs", params, new ResultCallback() {
			@Override
			public void onSuccess(Object result) {
				ToastUtil.makeText(context, "已添加到歌单", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(String message) {
				ToastUtil.makeText(context, "添加失败", Toast.LENGTH_SHORT).show();
			}
		});
		dismiss();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
