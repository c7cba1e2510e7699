/*
 * A tapped address is sent back to the order confirmation screen and the address list closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;
import com.ixlevo.tingshuo.ui.goods.ManagerTakenGoodsAddressActivity;

/**
 * 选择收货地址: the chosen address goes back to the order being confirmed (its onNewIntent).
 */
public class AddressPickListener implements AdapterView.OnItemClickListener
{
	final ManagerTakenGoodsAddressActivity activity;

	public AddressPickListener(ManagerTakenGoodsAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ConfirmOrderActivity.class);
		// The address object at the tapped position goes in the "bean" extra, so it must be
		// serializable or parcelable.
		intent.putExtra("bean", activity.addressList.get(position));
		// Reuses the waiting confirmation screen, which gets the address in onNewIntent.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
