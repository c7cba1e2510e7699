/*
 * Listens for checked changes on a radio group in NickNameActivity. For each change it looks up
 * the newly checked RadioButton by its id and reads its text.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixlevo.tingshuo.ui.user.NickNameActivity;

public class NickNameCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NickNameActivity activity;

    public NickNameCheckListener(final NickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        ((RadioButton) activity.findViewById(checkedId)).getText();
    }
}
