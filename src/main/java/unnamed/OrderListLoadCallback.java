/*
 * Loads pages of the user's orders into the activity's list and adapter, shows or hides a no-data
 * panel, and ends the loading state with onLoad. The empty and failure panels come from ViewStubs
 * that are inflated the first time they are needed; after that, only their visibility changes.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.TicketOrderLists;
import com.ixlevo.tingshuo.ui.goods.MyOrderActivity;

/**
 * 我的订单 加载回调; a first page replaces what the list held.
 */
public class OrderListLoadCallback implements DataCallback
{
	final MyOrderActivity activity;

	public OrderListLoadCallback(MyOrderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		TicketOrderLists orders = (TicketOrderLists) result;
		// With no list yet, the page's contents become the list itself and a new adapter is set on
		// the list view.
		if (activity.list == null)
		{
			activity.list = orders.getContents();
			activity.adapter = new TicketOrderAdapter(activity, activity.list);
			activity.listView.setAdapter(activity.adapter);
		}
		else
		{
			// A page index of "1" clears the old rows before the page is added; any other index
			// appends.
			if ("1".equals(orders.getIndex_page()))
			{
				activity.list.clear();
			}
			activity.list.addAll(orders.getContents());
			activity.adapter.setData(activity.list);
		}
		if (activity.list.size() == 0)
		{
			if (activity.importPanel_noData == null)
			{
				// A ViewStub can inflate only once, so the returned view is kept and only made
				// visible again later.
				activity.importPanel_noData = ((ViewStub) activity.findViewById(R.id.stub_import_no_data)).inflate();
				activity.findViewById(R.id.panel_import).setOnClickListener(activity);
			}
			else
			{
				activity.importPanel_noData.setVisibility(View.VISIBLE);
			}
		}
		else if (activity.importPanel_noData != null)
		{
			activity.importPanel_noData.setVisibility(View.INVISIBLE);
		}
		activity.onLoad();
	}

	@Override
	public void handleError(String reason)
	{
		if (activity.importPanel_fail == null)
		{
			activity.importPanel_fail = ((ViewStub) activity.findViewById(R.id.stub_import_fail)).inflate();
			activity.findViewById(R.id.panel_import).setOnClickListener(activity);
		}
		else
		{
			activity.importPanel_fail.setVisibility(View.VISIBLE);
		}
		activity.onLoad();
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
