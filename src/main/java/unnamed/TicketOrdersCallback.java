/*
 * Hands the loaded ticket orders to the my-tickets screen. On error it ends the list's refresh and
 * load-more states, shows the failure panel and toasts the reason.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.TicketOrderLists;
import com.ixlevo.tingshuo.ui.tiket.TiketActivity;

/**
 * 我的门票 加载回调
 */
public class TicketOrdersCallback implements DataCallback
{
	final TiketActivity activity;

	public TicketOrdersCallback(TiketActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		activity.setData(((TicketOrderLists) result).getContents());
	}

	@Override
	public void handleError(String reason)
	{
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// The stub is inflated only on the first failure, since a ViewStub leaves the hierarchy
		// once inflated. Later failures reuse the saved panel.
		if (activity.importPanel_fail == null)
		{
			activity.importPanel_fail = ((ViewStub) activity.findViewById(R.id.stub_import_fail)).inflate();
		}
		else
		{
			activity.importPanel_fail.setVisibility(View.VISIBLE);
		}
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
