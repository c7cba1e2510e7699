/*
 * Puts a page of fans into MyFansActivity. It casts the FansList's fans to an ArrayList and stores
 * it in activity.fansList. When refresh is true, it appends the items to the adapter already in
 * place. When refresh is false, it shows the no-data panel for an empty list and installs a new
 * FansAdapter. On failure it shows the fail panel and lowers pageNext by one, and both paths
 * finish with activity.onLoad().
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.FansList;
import com.ixlevo.tingshuo.ui.user.MyFansActivity;

import java.util.ArrayList;

public class FansListCallback implements ResultCallback {
    final MyFansActivity activity;
    private final boolean refresh;

    public FansListCallback(final MyFansActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final Object result) {
        // This field is overwritten by every page, so on a refresh it holds only that page, not
        // the full list shown.
        activity.fansList = (ArrayList) ((FansList) result).getFans();

        if (refresh) {
            activity.adapter.appendItems(activity.fansList);
        } else {
            if (activity.fansList.size() == 0) {
                // The stub is inflated only on the first empty load, and the click listener for
                // panel_import is attached then. Later empty loads only set the kept view to
                // VISIBLE.
                if (activity.importPanel_noData == null) {
                    activity.importPanel_noData = ((ViewStub) activity
                            .findViewById(R.id.stub_import_no_data)).inflate();
                    (activity.findViewById(R.id.panel_import))
                            .setOnClickListener(activity);
                    ((TextView) activity.importPanel_noData
                            .findViewById(R.id.hint_content)).setText("没有任何粉丝");
                } else {
                    activity.importPanel_noData.setVisibility(View.VISIBLE);
                }
            }

            // A new adapter replaces any earlier one, so the list shows exactly this first page.
            activity.adapter = new FansAdapter<>(activity, activity.fansList, activity.userID);

            activity.listView.setAdapter(activity.adapter);
        }
        activity.onLoad();
    }

    @Override
    public void onFailure(final String errorMsg) {
        // The fail panel is handled with the same inflate-once-then-show pattern as the no-data
        // panel.
        if (activity.importPanel_fail == null) {
            activity.importPanel_fail = ((ViewStub) activity
                    .findViewById(R.id.stub_import_fail)).inflate();
            (activity.findViewById(R.id.panel_import))
                    .setOnClickListener(activity);
        } else {
            activity.importPanel_fail.setVisibility(View.VISIBLE);
        }
        activity.pageNext--;
        activity.onLoad();
    }
}
