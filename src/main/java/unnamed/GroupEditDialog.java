package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;

/**
 * The actions on one of the user's groups: its creator may dissolve it ("delete"), any other
 * member may leave it ("quit"). The choice goes to the listener's onSubmit.
 */
public class GroupEditDialog extends Dialog implements View.OnClickListener {
	private final OnSubmitListener listener;
	private final boolean isself;

	public GroupEditDialog(Context context, int theme, OnSubmitListener listener, boolean isself, String title) {
		super(context, theme);
		this.listener = listener;
		this.isself = isself;
		setContentView(R.layout.dialog_group_edit);
		((TextView) findViewById(R.id.group_edit_title)).setText(title);
		TextView action = (TextView) findViewById(R.id.group_edit_action);
		// isself marks the user as the creator; it picks both the label and the word passed to
		// onSubmit.
		action.setText(isself ? "解散群组" : "退出群组");
		action.setOnClickListener(this);
		findViewById(R.id.group_edit_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog closes before the listener is told, whichever button was tapped.
		dismiss();
		// Any other view, which means cancel, reaches onCancel.
		if (v.getId() == R.id.group_edit_action)
			listener.onSubmit(isself ? "delete" : "quit");
		else
			listener.onCancel();
	}
}
