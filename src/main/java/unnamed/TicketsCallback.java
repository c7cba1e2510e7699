/*
 * Loads pages of concert tickets into the ticket home screen. The first page's list becomes the
 * screen's list and adapter source, and later pages are appended to it. After each result the
 * loading image is hidden, an empty list shows the no-data panel, and onLoad is called. Errors
 * show the failure panel and a toast.
 */
package unnamed;

import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.Ticket;
import com.ixlevo.tingshuo.model.ticket.Tickets;
import com.ixlevo.tingshuo.ui.tiket.SaleTiketHomeActivity;

/**
 * 演唱会门票列表 加载回调
 */
public class TicketsCallback implements DataCallback
{
	final SaleTiketHomeActivity activity;

	public TicketsCallback(SaleTiketHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		Tickets tickets = (Tickets) result;
		activity.loadIngImg.setVisibility(View.GONE);
		// The first page's contents list object itself is kept and later pages are added to it
		// with addAll.
		if (activity.listTicket == null)
		{
			activity.listTicket = tickets.getContents();
			activity.adapter = new TicketAdapter<Ticket>(activity, activity.listTicket);
			activity.listView.setAdapter(activity.adapter);
		}
		else
		{
			activity.listTicket.addAll(tickets.getContents());
			activity.adapter.notifyDataSetChanged();
		}
		// Emptiness is checked on the accumulated list, so an empty later page keeps the panel
		// hidden when earlier pages had items.
		if (activity.listTicket.size() == 0)
		{
			if (activity.importPanel_noData == null)
			{
				// The panel_import click listener is set only when the stub is first inflated.
				// Later empty results just make the saved panel visible again.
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
		activity.loadIngImg.setVisibility(View.GONE);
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
