/*
 * A dialog that takes a tag name; OK passes the typed text to the listener's onSubmit, any other
 * click calls onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ixlevo.tingshuo.R;

/**
 * Asks for a new tag's name; OK hands it to the listener and closes.
 */
public class AddTagDialog extends Dialog implements View.OnClickListener {
	private final OnSubmitListener listener;
	private final EditText name;

	public AddTagDialog(Context context, int theme, OnSubmitListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_add_tag);
		name = (EditText) findViewById(R.id.add_tag_name);
		findViewById(R.id.add_tag_ok).setOnClickListener(this);
		findViewById(R.id.add_tag_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Closed before the listener runs, for both OK and cancel.
		dismiss();
		if (v.getId() == R.id.add_tag_ok)
			listener.onSubmit(name.getText().toString());
		else
			listener.onCancel();
	}
}
