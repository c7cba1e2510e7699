/*
 * Receives the loaded address list for the add-address screen. A result replaces the activity's
 * addressList and rebuilds its view, and an error shows the reason in a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.goods.AddressInfos;
import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;

/**
 * 加载地址回调
 *
 *
 */
public class AddressListCallback implements DataCallback
{
	final AddShoppingAddressAcitivity activity;

	public AddressListCallback(AddShoppingAddressAcitivity acitivity)
	{
		this.activity = acitivity;
	}

	@Override
	public void handleResult(Object result)
	{
		AddressInfos addressInfos = (AddressInfos) result;
		activity.addressList = addressInfos.getContents();
		// initView is called after the assignment so that the rebuilt view reads the new list.
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
