/*
 * Shows a message with OK and cancel buttons, both routed to this dialog's onClick. The dialog
 * closes first, and then the listener is told which button was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

/**
 * Asks a yes/no question; the listener's onSubmit is called on OK, onCancel on cancel.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private final OnSubmitListener listener;

	public ConfirmDialog(Context context, int theme, String message, OnSubmitListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.dialog_confirm);
		((TextView) findViewById(R.id.confirm_dialog_message)).setText(message);
		findViewById(R.id.confirm_dialog_ok).setOnClickListener(this);
		findViewById(R.id.confirm_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the listener runs, so the dialog is closed whichever button was pressed
		// and whatever the listener then does.
		dismiss();
		// Any click other than OK counts as cancel. onSubmit is called with no arguments, and the
		// listener must be non-null.
		if (v.getId() == R.id.confirm_dialog_ok)
			listener.onSubmit();
		else
			listener.onCancel();
	}
}
