/*
 * Deletes the playlist at a row that was fixed when the confirm dialog was set up, once the user
 * confirms.
 */
package unnamed;

import com.ixlevo.tingshuo.ui.playlist.fragment.PlayListCreatFragment;

/**
 * The answer to "delete this playlist?": OK deletes it.
 */
public class DeleteConfirmCallback implements OnSubmitListener {
	final PlayListCreatFragment fragment;
	private final int position;

	public DeleteConfirmCallback(PlayListCreatFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSubmit(String... args) {
		// The submitted strings are not used, and cancel does nothing.
		fragment.deletePlayList(position);
	}

	@Override
	public void onCancel() {
	}
}
