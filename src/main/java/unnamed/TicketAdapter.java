/*
 * Binds concert tickets into list rows, reusing recycled row views and filling cover, title,
 * formatted time, venue and a price range such as ￥180 - 880.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.Ticket;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 演唱会门票列表: 海报, 标题, 时间, 场馆, 价格区间
 */
public class TicketAdapter<T> extends BaseListAdapter<T> {

	public TicketAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered. All five fields are set again
		// below, so a reused row keeps no values from its previous ticket.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_ticket, parent, false);
		}
		// The list is typed T, but each element must be a Ticket or this cast throws.
		Ticket ticket = (Ticket) list.get(position);
		ImageLoader.getInstance().displayImage(ticket.getCover(),
				(ImageView) convertView.findViewById(R.id.ticket_cover));
		((TextView) convertView.findViewById(R.id.ticket_title)).setText(ticket.getTitle());
		((TextView) convertView.findViewById(R.id.ticket_time)).setText(DateParser.format(ticket.getPlay_at()));
		((TextView) convertView.findViewById(R.id.ticket_venue)).setText(ticket.getVenue_name());
		((TextView) convertView.findViewById(R.id.ticket_price))
				.setText("￥" + ticket.getMin_price() + " - " + ticket.getMax_price());
		return convertView;
	}
}
