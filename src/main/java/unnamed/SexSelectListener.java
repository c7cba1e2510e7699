package unnamed;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Shows the sex picked in the sex picker on the profile screen.
 */
public class SexSelectListener {
    final EditInformationActivity activity;

    public SexSelectListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    /** male true for 男, false for 女 */
    public void onSelected(boolean male) {
        // The text and the picture follow the same flag and must stay in step.
        activity.sexTxt.setText(male ? "男" : "女");
        activity.sexImg.setBackgroundResource(male ? R.drawable.boy : R.drawable.girl);
    }
}
