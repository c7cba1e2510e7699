/*
 * Wires the create-playlist layout's name field and its two buttons to one click handler, which
 * routes OK and cancel to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixlevo.tingshuo.R;

/**
 * Asks for a new playlist's name; OK hands it to the listener's onSubmit, cancel calls onCancel.
 */
public class CreatePlaylistDialog extends Dialog implements View.OnClickListener {
	private final OnSubmitListener listener;
	private final EditText name;

	public CreatePlaylistDialog(Context context, int theme, OnSubmitListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_create_playlist);
		name = (EditText) findViewById(R.id.create_playlist_name);
		findViewById(R.id.create_playlist_ok).setOnClickListener(this);
		findViewById(R.id.create_playlist_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.create_playlist_ok) {
			// The name is passed exactly as typed, untrimmed and possibly empty, and OK leaves the
			// dialog showing. The field is cleared afterwards, so the next entry starts blank.
			listener.onSubmit(name.getText().toString());
			name.setText("");
		} else {
			// Any click other than OK, cancel included, closes the dialog before onCancel is
			// called.
			dismiss();
			listener.onCancel();
		}
	}
}
