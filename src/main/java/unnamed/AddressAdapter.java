/*
 * Shows each address row with contact, phone and full address, plus a default mark.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.goods.AddressInfo;
import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;

import java.util.List;

/**
 * 收货地址列表: 收货人, 手机, 地址, 默认地址标记
 */
public class AddressAdapter extends BaseListAdapter<AddressInfo> {

	public AddressAdapter(AddShoppingAddressAcitivity activity, List<AddressInfo> list) {
		super(activity, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: every field is set on each call so a reused row shows no old data.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_address, parent, false);
		}
		AddressInfo address = list.get(position);
		((TextView) convertView.findViewById(R.id.address_contacts)).setText(address.getContacts());
		((TextView) convertView.findViewById(R.id.address_mobile)).setText(address.getMobile());
		((TextView) convertView.findViewById(R.id.address_full)).setText(address.getFull_address());
		// The default mark shows only when is_default is exactly "1"; any other value, null
		// included, hides it.
		convertView.findViewById(R.id.address_default)
				.setVisibility("1".equals(address.getIs_default()) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
