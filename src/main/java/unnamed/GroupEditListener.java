/*
 * Turns the group edit dialog's choice into a confirm dialog on the groups screen. A "delete"
 * choice asks to dissolve the group and any other choice asks to leave it. Each prompt names the
 * group being edited and has its own listener, and the dialog is kept on the activity before it is
 * shown.
 */
package unnamed;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

/**
 * Asks to confirm the action chosen in the edit dialog: dissolving the group or leaving it.
 */
public class GroupEditListener implements OnSubmitListener {
	final MyGroupActivity activity;

	public GroupEditListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String... args) {
		// Only args[0] is read. Any value other than "delete" takes the leave branch.
		if ("delete".equals(args[0]))
			activity.confirmDialog = new ConfirmDialog(activity, R.style.Translucent_NoTitle,
					"您确认要解散群组\"" + activity.edit_group.getTitle() + "\"?", new DeleteGroupListener(this));
		else
			activity.confirmDialog = new ConfirmDialog(activity, R.style.Translucent_NoTitle,
					"您确认要退出群组\"" + activity.edit_group.getTitle() + "\"?", new RemoveFromGroupListener(this));
		activity.confirmDialog.show();
	}

	@Override
	public void onCancel() {
	}
}
