package unnamed;

import com.ixlevo.tingshuo.ui.playlist.PlaylistActivity;

/**
 * Whether the current user has collected the playlist, shown on the collect button.
 */
public class CollectionStatusCallback implements ResultCallback {
	final PlaylistActivity activity;

	public CollectionStatusCallback(PlaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The reply string is passed as given for the button to show.
		RemarkAvatarAdapter.showCollected(activity.collection, (String) result);
	}

	@Override
	public void onFailure(String message) {
	}
}
