/*
 * On a tap in the horizontal avatar list, reads the user at that position in the activity's
 * userList and passes their id to the activity's goNormalUserHome.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.playlist.PlaylistStarActivity;

/**
 * A tap on a liker's avatar opens that user's home page.
 */
public class HorizontalListItemClickListener implements AdapterView.OnItemClickListener {
	final PlaylistStarActivity activity;

	public HorizontalListItemClickListener(PlaylistStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id goes through its string form, so an id that isn't a decimal int throws
		// NumberFormatException.
		activity.goNormalUserHome(Integer.valueOf(String.valueOf(activity.userList.get(position).getUser_id())));
	}
}
