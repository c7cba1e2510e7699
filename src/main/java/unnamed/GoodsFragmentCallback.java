/*
 * Feeds pages of a star's goods into the goods tab of the star home. The first page creates the
 * fragment's list and adapter; later pages are appended and the adapter is refreshed. After either
 * case the no-data panel is shown or hidden by the total count, and onLoad ends the load. A
 * failure shows the fail panel and the message.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.goods.GoodsList;
import com.ixlevo.tingshuo.ui.user.fragment.StarHomeGoodsFragment;

import java.util.ArrayList;

/**
 * Shows a page of the star's goods in the star home's goods tab.
 */
public class GoodsFragmentCallback implements ResultCallback {
	final StarHomeGoodsFragment fragment;

	public GoodsFragmentCallback(StarHomeGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// A reply that arrives after the fragment has left its activity is dropped, since there is
		// no context left for views or toasts.
		if (fragment.getActivity() == null)
			return;
		GoodsList goodsList = (GoodsList) result;
		// set_num arrives as a string, and parseInt throws NumberFormatException if it is not a
		// whole number.
		fragment.listview.setPageSize(Integer.parseInt(goodsList.getSet_num()));
		// A null list marks the first page.
		if (fragment.list == null) {
			fragment.list = (ArrayList) goodsList.getContents();
			fragment.adapter = new GoodsAdapter<>(fragment.getActivity(), fragment.list);
			fragment.listview.setAdapter(fragment.adapter);
		} else {
			fragment.list.addAll(goodsList.getContents());
			// An empty page after the first means there are no more goods, and the toast says so.
			if (goodsList.getContents().size() == 0) {
				ToastUtil.makeText(fragment.getActivity(), "已没有更多了", Toast.LENGTH_SHORT).show();
			}
			fragment.adapter.updateData(fragment.list);
		}
		if (fragment.list.size() == 0) {
			// The ViewStub can be inflated only once, so later empty results show the panel that
			// was already inflated.
			if (fragment.importPanel_noData == null) {
				fragment.importPanel_noData = ((ViewStub) fragment.view
						.findViewById(R.id.stub_import_no_data)).inflate();
				fragment.view.findViewById(R.id.panel_import).setOnClickListener(fragment);
			} else {
				fragment.importPanel_noData.setVisibility(View.VISIBLE);
			}
		} else if (fragment.importPanel_noData != null) {
			fragment.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null)
			return;
		// Inflated on the first failure only; later failures make the same panel visible again.
		if (fragment.importPanel_fail == null) {
			fragment.importPanel_fail = ((ViewStub) fragment.view
					.findViewById(R.id.stub_import_fail)).inflate();
		} else {
			fragment.importPanel_fail.setVisibility(View.VISIBLE);
		}
		fragment.onLoad();
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
