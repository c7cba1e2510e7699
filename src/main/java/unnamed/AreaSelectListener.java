package unnamed;

import com.ixlevo.tingshuo.ui.user.EditInformationActivity;

/**
 * Takes the area picked in the area picker into the profile screen: its id is sent on saving.
 */
public class AreaSelectListener {
    /**
     * Hands the picked area to the profile screen.
     */
    final EditInformationActivity activity;

    public AreaSelectListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    public void onSelected(String areaId, String areaName) {
        // The id is kept for saving; only the name is shown.
        activity.areaID = areaId;
        activity.areaTxt.setText(areaName);
    }
}
