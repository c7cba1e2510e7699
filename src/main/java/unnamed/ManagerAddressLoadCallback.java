package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.goods.AddressInfos;
import com.ixlevo.tingshuo.ui.goods.ManagerTakenGoodsAddressActivity;

/**
 * 管理收货地址 加载回调
 */
public class ManagerAddressLoadCallback implements DataCallback
{
	final ManagerTakenGoodsAddressActivity activity;

	public ManagerAddressLoadCallback(ManagerTakenGoodsAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		activity.addressList = ((AddressInfos) result).getContents();
		activity.initView();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
