/*
 * After an address update succeeds, toasts success, returns to the address list screen and closes
 * the edit screen. Errors only toast the reason. Either edit screen can own this callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;
import com.ixlevo.tingshuo.ui.goods.EditAddressActivity;
import com.ixlevo.tingshuo.ui.goods.UpdateAddressActivity;

/**
 * 修改收货地址回调: back to the address list, which reloads in onNewIntent.
 */
public class UpdateAddressCallback implements DataCallback
{
	final Activity activity;

	public UpdateAddressCallback(EditAddressActivity activity)
	{
		this.activity = activity;
	}

	public UpdateAddressCallback(UpdateAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		ToastUtil.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(activity, AddShoppingAddressAcitivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an address list instance already in the task and closes
		// the screens above it, so it receives onNewIntent instead of being recreated.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(activity, reason, Toast.LENGTH_SHORT).show();
	}
}
