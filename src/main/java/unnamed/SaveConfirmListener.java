package unnamed;

import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Answer to "save your changes?" on leaving the profile: yes saves, no leaves without saving.
 */
public class SaveConfirmListener implements OnSubmitListener {
    final EditInformationActivity activity;

    public SaveConfirmListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(String... args) {
        // The dialog's arguments are ignored.
        activity.commitData();
    }

    @Override
    public void onCancel() {
        // Leaves at once; unsaved edits are lost.
        activity.finish();
    }
}
