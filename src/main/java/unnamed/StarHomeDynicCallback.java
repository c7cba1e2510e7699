/*
 * Puts pages of feed entries into StarHomeDynicActivity. The first result creates activity.lists,
 * a FeedListAdapter and a page size of 2, and later results are added to the list and pushed to
 * the adapter. Each success sets the no-data panel to match the total size and calls onLoad(). A
 * failure shows the fail panel.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.StarHomeDynicActivity;

import java.util.List;

public class StarHomeDynicCallback implements ResultCallback {
    final StarHomeDynicActivity activity;

    public StarHomeDynicCallback(final StarHomeDynicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        // A null list marks the first page, so the adapter and the page size of 2 are set up only
        // once.
        if (activity.lists == null) {
            activity.lists = (List) result;
            // The activity is passed twice: once as the context and once as the third adapter
            // argument.
            activity.adapter = new FeedListAdapter(activity, activity.lists,
                    activity);
            activity.listView.setAdapter(activity.adapter);
            activity.listView.setPageSize(2);
        } else {
            activity.lists.addAll((List) result);
            // An empty later page adds nothing and shows the "no more" toast.
            if (((List) result).size() == 0) {
                ToastUtil.makeText(activity, "已没有更多了", Toast.LENGTH_SHORT).show();
            }
            if (activity.adapter != null) {
                activity.adapter.updateData(activity.lists);
            }
        }
        // This uses the total list size: after, say, 4 entries and an empty page, the size is 4,
        // so the panel is set to INVISIBLE.
        if (activity.lists.size() == 0) {
            if (activity.importPanel_noData == null) {
                activity.importPanel_noData = ((ViewStub) activity
                        .findViewById(R.id.stub_import_no_data)).inflate();
                activity.findViewById(R.id.panel_import).setOnClickListener(activity);
            } else {
                activity.importPanel_noData.setVisibility(View.VISIBLE);
            }
        } else if (activity.importPanel_noData != null) {
            activity.importPanel_noData.setVisibility(View.INVISIBLE);
        }
        activity.onLoad();
    }

    @Override
    public void onFailure(final String errorMsg) {
        // The fail panel is inflated from its stub on the first failure and made visible on later
        // ones. No click listener is attached here.
        if (activity.importPanel_fail == null) {
            activity.importPanel_fail = ((ViewStub) activity
                    .findViewById(R.id.stub_import_fail)).inflate();

        } else {
            activity.importPanel_fail.setVisibility(View.VISIBLE);
        }
        activity.onLoad();
    }
}
