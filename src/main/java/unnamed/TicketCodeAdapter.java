/*
 * Binds electronic ticket codes into rows, showing each code and a status word derived from its
 * flags.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.ticket.TCodes;

import java.util.List;

/**
 * 电子票编码列表: 编码和使用状态
 */
public class TicketCodeAdapter<T> extends BaseListAdapter<T> {

	public TicketCodeAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_tcode, parent, false);
		}
		TCodes code = (TCodes) list.get(position);
		((TextView) convertView.findViewById(R.id.tcode_txt)).setText(code.getTcode());
		// Used outranks expired, so a code with both flags at "1" shows 已使用. Any other values,
		// including null, give 未使用.
		String status;
		if ("1".equals(code.getUsed_status())) {
			status = "已使用";
		} else if ("1".equals(code.getExpired_status())) {
			status = "已过期";
		} else {
			status = "未使用";
		}
		((TextView) convertView.findViewById(R.id.tcode_status)).setText(status);
		return convertView;
	}
}
