package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.playlist.MyPlaylistActivity;

/**
 * A tap on a liker's avatar opens that user's home page.
 */
public class PlaylistLikerClickListener implements AdapterView.OnItemClickListener {
	final MyPlaylistActivity activity;

	public PlaylistLikerClickListener(MyPlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes userList directly, so the list shown must follow userList's order
		// with no header rows.
		activity.goUserHome(activity.userList.get(position).getUser_id());
	}
}
