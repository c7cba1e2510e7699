/*
 * Binds orders into rows. The picture and title come from the ticket data when present, otherwise
 * from the goods info, and a status word is derived from the order and paid flags. setData swaps
 * in a new list and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.TicketOrders;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单列表 (门票或商品): 图片, 标题, 订单号, 状态
 */
public class TicketOrderAdapter extends BaseListAdapter<TicketOrders> {

	public TicketOrderAdapter(Context context, List<TicketOrders> list) {
		super(context, list);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list appear
	 * on the next redraw.
	 */
	public void setData(List<TicketOrders> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_order, parent, false);
		}
		TicketOrders order = list.get(position);
		// An order with neither ticket data nor goods info leaves both picture and title null.
		String pic = null;
		String title = null;
		if (order.getTicket_data() != null) {
			pic = order.getTicket_data().getCover();
			title = order.getTicket_data().getTitle();
		} else if (order.getGoods_info() != null) {
			pic = order.getGoods_info().getPic();
			title = order.getGoods_info().getTitle();
		}
		ImageLoader.getInstance().displayImage(pic, (ImageView) convertView.findViewById(R.id.order_cover));
		((TextView) convertView.findViewById(R.id.order_title)).setText(title);
		((TextView) convertView.findViewById(R.id.order_sn)).setText(order.getOrder_sn());
		String status;
		// Cancellation (order_status "2") outranks payment, so a cancelled order shows 已取消 even if
		// paid_status is "1". Anything neither cancelled nor paid shows 待付款.
		if ("2".equals(order.getOrder_status())) {
			status = "已取消";
		} else if ("1".equals(order.getPaid_status())) {
			status = "已付款";
		} else {
			status = "待付款";
		}
		((TextView) convertView.findViewById(R.id.order_status)).setText(status);
		return convertView;
	}
}
