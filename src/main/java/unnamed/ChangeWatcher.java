package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Marks the profile as changed once a field's text changes, so leaving asks to save.
 */
public class ChangeWatcher implements TextWatcher {
    final EditInformationActivity activity;

    public ChangeWatcher(EditInformationActivity activity, TextView view) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit sets the flag, even one that restores the original text; nothing here clears
        // it.
        activity.textChangeFlag = true;
    }
}
