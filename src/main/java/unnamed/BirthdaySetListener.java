package unnamed;

import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Shows the birthday picked in the birthday picker on the profile screen, as yyyy-MM-dd.
 */
public class BirthdaySetListener {
    final EditInformationActivity activity;

    public BirthdaySetListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    /** month from 1 to 12 */
    public void onDateSet(int year, int month, int day) {
        // For example, 2001, 3, 7 shows as "2001-03-07".
        activity.birthdayTxt.setText(String.format("%04d-%02d-%02d", year, month, day));
    }
}
