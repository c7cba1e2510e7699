/*
 * Puts a page of friends into MyFriendActivity. When refresh is true, it appends the rows to the
 * existing FriendAdapter. Otherwise it shows the no-data panel for an empty list and sets a new
 * FriendAdapter on the list view. The failure path lowers pageNext by one and shows the fail
 * panel, and each path calls activity.onLoad() at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.user.MyFriendActivity;

import java.util.List;

public class FriendListCallback implements GroupCallback {
    final MyFriendActivity activity;
    private final boolean refresh;

    public FriendListCallback(final MyFriendActivity activity, final boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final Object result) {
        // The field is replaced by each page, not accumulated, so after a refresh it holds only
        // the latest rows.
        activity.friendList = (List) result;

        if (refresh) {
            activity.adapter.appendFriends(activity.friendList);
        } else {
            if (activity.friendList.size() == 0) {
                // importPanel_noData keeps the view from a single inflate, because a ViewStub
                // cannot be inflated twice. Later empty results just make it visible.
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

            // This is reached only when refresh is false, so an appending load needs an adapter
            // from an earlier first load.
            activity.adapter = new FriendAdapter(activity, activity.friendList, activity.userID);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.onLoad();
    }

    @Override
    public void onFailure(final String errorMsg) {
        activity.pageNext--;
        // The fail panel is inflated on the first failure, with a click listener on panel_import,
        // and is only made visible on later failures.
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
