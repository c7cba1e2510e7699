/*
 * Handles loaded delivery addresses for the order confirmation screen. It always stores them in
 * the activity's addressList. Depending on the flag given at construction, it then either fills
 * the consignee, mobile and address fields from the first entry or rebuilds the whole view.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.goods.AddressInfos;
import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;

/**
 * 加载收货地址回调
 *
 */
public class AddressLoadCallback implements DataCallback
{
	final ConfirmOrderActivity activity;
	private final boolean autoFill;// 是否自动填充，反之重新初始化页面

	public AddressLoadCallback(ConfirmOrderActivity activity, boolean autoFill)
	{
		this.activity = activity;
		this.autoFill = autoFill;
	}

	@Override
	public void handleResult(Object result)
	{
		AddressInfos infos = (AddressInfos) result;
		activity.addressList = infos.getContents();
		if (autoFill)
		{
			// With autoFill on and an empty list, no field is filled and address_id keeps whatever
			// value it had before.
			if (activity.addressList.size() > 0)
			{
				activity.consigneeTxt.setText(activity.addressList.get(0).getContacts());
				activity.mobileTxt.setText(activity.addressList.get(0).getMobile());
				activity.addressTxt.setText(activity.addressList.get(0).getFull_address());
				activity.address_id = activity.addressList.get(0).getAddress_id();
			}
		}
		else
		{
			activity.initView();
		}

	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}


}
