/*
 * On a tap in the horizontal avatar list, reads the user at that position in the activity's
 * userList and passes their id to the activity's goUserHome.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;

/**
 * A tap on a liker's avatar opens that user's home page.
 */
public class HlistItemClickListener implements AdapterView.OnItemClickListener {
	final PlaylistActivity activity;

	public HlistItemClickListener(PlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id goes through its string form, so an id that isn't a decimal int throws
		// NumberFormatException.
		activity.goUserHome(Integer.valueOf(String.valueOf(activity.userList.get(position).getUser_id())));
	}
}
