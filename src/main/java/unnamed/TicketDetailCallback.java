/*
 * Stores the loaded concert ticket details on the detail screen and then builds its views. Errors
 * only show a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.ticket.TicketDetails;
import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;

/**
 * 演唱会门票详情 加载回调
 */
public class TicketDetailCallback implements DataCallback
{
	final ConcertDetailActivity activity;

	public TicketDetailCallback(ConcertDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		activity.ticketDetails = (TicketDetails) result;
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
