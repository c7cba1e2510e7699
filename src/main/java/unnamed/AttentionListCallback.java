/*
 * Puts the result of a user list load into MyAttentionActivity by writing straight into the
 * activity's fields: attentionList, adapter, listView and the two import panels. When refresh is
 * false, it builds a new AttentionAdapter and shows the no-data panel if the list is empty. When
 * refresh is true, it appends the rows to the adapter that already exists. Both success and
 * failure end by calling activity.onLoad().
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.MyAttentionActivity;

import java.util.List;

public class AttentionListCallback implements GroupCallback {
    final MyAttentionActivity activity;
    private final boolean refresh;

    public AttentionListCallback(final MyAttentionActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final Object result) {
        // Each result replaces this field, so after a refresh it holds only the newest page, while
        // the adapter holds every row appended so far.
        activity.attentionList = (List) result;
        if (refresh) {
            activity.adapter.appendUsers(activity.attentionList);
        } else {
            if (activity.attentionList.size() == 0) {
                // A ViewStub can be inflated only once, so the inflated view is kept in
                // importPanel_noData and later empty loads just make it visible again.
                if (activity.importPanel_noData == null) {
                    activity.importPanel_noData = ((ViewStub) activity
                            .findViewById(R.id.stub_import_no_data)).inflate();
                    (activity.findViewById(R.id.panel_import))
                            .setOnClickListener(activity);
                    ((TextView) activity.importPanel_noData
                            .findViewById(R.id.hint_content))
                            .setText("你还没有好友，快去寻找朋友吧！");
                } else {
                    activity.importPanel_noData.setVisibility(View.VISIBLE);
                }
            }
            // The adapter is created only on the non-refresh path, so a refresh load depends on an
            // adapter made by an earlier first load.
            activity.adapter = new AttentionAdapter(activity,
                    activity.attentionList, activity.userID);

            activity.listView.setAdapter(activity.adapter);
        }
        activity.onLoad();
    }

    @Override
    public void onFailure(final String errorMsg) {
        // pageNext is lowered by one before the fail panel is shown, and that panel is inflated
        // once and then reused in the same way as the no-data panel.
        activity.pageNext--;
        if (activity.importPanel_fail == null) {
            activity.importPanel_fail = ((ViewStub) activity
                    .findViewById(R.id.stub_import_fail)).inflate();
            (activity.findViewById(R.id.panel_import))
                    .setOnClickListener(activity);
        } else {
            activity.importPanel_fail.setVisibility(View.VISIBLE);
        }
        activity.onLoad();
    }
}
