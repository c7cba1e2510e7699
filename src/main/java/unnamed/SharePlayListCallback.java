/*
 * On success, stores the playlists on SharePlayListActivity and binds a new PlaylistShareAdapter,
 * built with the activity's FB and group, to listView. Each success replaces the previous list.
 * Failures are ignored.
 */
package unnamed;

import com.ixlevo.tingshuo.model.user.center.PlaylistData;
import com.ixlevo.tingshuo.ui.group.SharePlayListActivity;

import java.util.List;

public class SharePlayListCallback implements PlaylistCallback {
	final SharePlayListActivity activity;

	public SharePlayListCallback(SharePlayListActivity activity) {
		this.activity = activity;
	}

	public void onFailure(String str) {

	}

	public void onSuccess(List<PlaylistData> paramList) {
		activity.datas = paramList;
		activity.adapter = new PlaylistShareAdapter(activity, activity.FB, paramList, activity.group);
		activity.listView.setAdapter(activity.adapter);
	}
}
