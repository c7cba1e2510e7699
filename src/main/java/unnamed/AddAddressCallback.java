/*
 * After an address is added, shows a toast and leaves the editor for the screen that opened it:
 * the order being confirmed when the editor was opened with FIRST_INIT, else the address list.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.ixlevo.tingshuo.ui.goods.AddShoppingAddressAcitivity;
import com.ixlevo.tingshuo.ui.goods.ConfirmOrderActivity;
import com.ixlevo.tingshuo.ui.goods.EditAddressActivity;

/**
 * 添加收货地址回调: back to the order being confirmed (first address) or to the address list,
 * which reload the addresses in onNewIntent.
 */
public class AddAddressCallback implements DataCallback
{
	final EditAddressActivity activity;

	public AddAddressCallback(EditAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleResult(Object result)
	{
		ToastUtil.makeText(activity, "添加成功", Toast.LENGTH_SHORT).show();
		Intent intent;
		// The FIRST_INIT action marks an editor opened from order confirmation; it is passed on so
		// that screen knows why it is shown again.
		if (ConfirmOrderActivity.FIRST_INIT.equals(activity.getIntent().getAction()))
		{
			intent = new Intent(activity, ConfirmOrderActivity.class);
			intent.setAction(ConfirmOrderActivity.FIRST_INIT);
		}
		else
		{
			intent = new Intent(activity, AddShoppingAddressAcitivity.class);
		}
		// CLEAR_TOP with SINGLE_TOP reuses the waiting screen, which gets onNewIntent instead of a
		// new instance; finish then closes the editor.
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
