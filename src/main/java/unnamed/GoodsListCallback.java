/*
 * Puts pages of goods into StarHomeGoodsActivity. The first result creates activity.list and a
 * GoodsAdapter, and each later result is added to that list and pushed to the adapter. After each
 * load, the no-data panel is shown or hidden to match the list size, and activity.onLoad() runs. A
 * failure shows the fail panel and the error text.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.goods.GoodsList;
import com.ixlevo.tingshuo.ui.user.StarHomeGoodsActivity;

import java.util.ArrayList;

public class GoodsListCallback implements ResultCallback {
    final StarHomeGoodsActivity activity;

    public GoodsListCallback(final StarHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object result) {
        GoodsList goodsList = (GoodsList) result;
        // The page size comes from the server's set_num string. Integer.parseInt throws
        // NumberFormatException when that string is not a number.
        activity.listview
                .setPageSize(Integer.parseInt(goodsList.getSet_num()));

        // A null list marks the first load. After that the list only grows, so the adapter is
        // created once.
        if (activity.list == null) {
            activity.list = (ArrayList) goodsList.getContents();
            activity.adapter = new GoodsAdapter<>(activity,
                    activity.list);
            activity.listview.setAdapter(activity.adapter);
        } else {
            activity.list.addAll(goodsList.getContents());
            // An empty follow-up page leaves the list unchanged and shows the "no more" toast.
            if (goodsList.getContents().size() == 0) {
                ToastUtil.makeText(activity, "已没有更多了", Toast.LENGTH_SHORT).show();
            }
            if (activity.adapter != null) {
                activity.adapter.updateData(activity.list);
            }
        }
        // The check uses the whole list, not this page. For example, with 10 items loaded and an
        // empty new page, the size is 10, so the panel is hidden, not shown.
        if (activity.list.size() == 0) {
            if (activity.importPanel_noData == null) {
                activity.importPanel_noData = ((ViewStub) activity
                        .findViewById(R.id.stub_import_no_data)).inflate();
                // The click listener for panel_import is attached only when the stub is first
                // inflated.
                activity.findViewById(R.id.panel_import).setOnClickListener(
                        activity);
            } else {
                activity.importPanel_noData.setVisibility(View.VISIBLE);
            }
        } else if (activity.importPanel_noData != null) {
            activity.importPanel_noData.setVisibility(View.INVISIBLE);
        }
        activity.onLoad();
    }

    @Override
    public void onFailure(String errorMsg) {
        // Unlike the list callbacks, this failure path attaches no click listener and does not
        // change any page counter.
        if (activity.importPanel_fail == null) {
            activity.importPanel_fail = ((ViewStub) activity
                    .findViewById(R.id.stub_import_fail)).inflate();
        } else {
            activity.importPanel_fail.setVisibility(View.VISIBLE);
        }
        activity.onLoad();
        ToastUtil.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
