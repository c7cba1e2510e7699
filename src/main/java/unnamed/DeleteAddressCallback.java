/*
 * Handles the reply to deleting a shipping address. Success shows a toast and returns to the
 * address list screen; an error toasts its reason.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 删除收货地址回调: back to the address list, which reloads in onNewIntent.
 */
public class DeleteAddressCallback implements DataCallback
{
	final UpdateAddressActivity activity;

	public DeleteAddressCallback(UpdateAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		ToastUtil.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, AddShoppingAddressAcitivity.class);
		// CLEAR_TOP together with SINGLE_TOP reuses an address list screen that is already running
		// and closes any screens above it, instead of starting a new copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		// This edit screen is finished as well, so pressing back does not return to the deleted
		// address.
		activity.finish();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
