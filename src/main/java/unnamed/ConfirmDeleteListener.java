/*
 * Ties a playlist position to the confirm dialog: OK has the fragment delete the playlist there,
 * and cancel does nothing.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.playlist.fragment.MyPlayListCreatFragment;

/**
 * The answer to "delete this playlist?": OK deletes it.
 */
public class ConfirmDeleteListener implements OnSubmitListener {
	final MyPlayListCreatFragment fragment;
	/**
	 * An index into the fragment's playlists, captured when the listener is made.
	 */
	private final int position;

	public ConfirmDeleteListener(MyPlayListCreatFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSubmit(String... args) {
		fragment.deletePlayList(position);
	}

	@Override
	public void onCancel() {
	}
}
