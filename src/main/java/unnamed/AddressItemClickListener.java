/*
 * Opens the address update screen for a tapped row. The row's addressList entry goes in the "bean"
 * extra, and the screen is started for a result with request code 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 打开地址修改页面
 *
 */
public class AddressItemClickListener implements AdapterView.OnItemClickListener
{
	final AddShoppingAddressAcitivity activity;

	public AddressItemClickListener(AddShoppingAddressAcitivity acitivity)
	{
		this.activity = acitivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, UpdateAddressActivity.class);
		// The tap position indexes addressList directly, so the list must be in the same order as
		// the adapter rows.
		intent.putExtra("bean", activity.addressList.get(position));
		activity.startActivityForResult(intent, 100);
	}
}
