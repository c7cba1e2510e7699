package unnamed;

import com.ixlevo.tingshuo.ui.group.MyGroupActivity;

/**
 * Creates the group named in the create dialog, with the colour it chose.
 */
public class CreateGroupListener implements OnSubmitListener {
	final MyGroupActivity activity;

	public CreateGroupListener(MyGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String... args) {
		// The args are the dialog's trimmed name, then the colour index.
		activity.crateGroup(args);
	}

	@Override
	public void onCancel() {
	}
}
