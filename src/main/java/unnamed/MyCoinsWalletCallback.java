/*
 * On success, puts the wallet's coin count into the activity's count view; on failure, shows the
 * server's message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.Wallets;
import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;

/**
 * Shows how many coins the wallet holds.
 */
public class MyCoinsWalletCallback implements ResultCallback {
	final MyCoinsActivity activity;

	public MyCoinsWalletCallback(MyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		activity.count.setText(((Wallets) result).getCoin());
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
