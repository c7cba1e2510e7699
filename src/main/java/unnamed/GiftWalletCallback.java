/*
 * Loads the user's wallet for the send-gift page and shows its coin count. The wallet is stored in
 * the fragment's wallets field, which the send-gift dialog and GiftSendCallback later read; errors
 * show a toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.Wallets;
import com.ixlevo.tingshuo.ui.gift.SendGiftsFragment;

/**
 * 加载我的钱包 所剩金币
 */
public class GiftWalletCallback implements DataCallback
{
	final SendGiftsFragment fragment;

	public GiftWalletCallback(SendGiftsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleResult(Object result)
	{
		fragment.wallets = (Wallets) result;
		fragment.gold_coin.setText("金币：  " + fragment.wallets.getCoin());
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(fragment.getActivity(), reason, Toast.LENGTH_SHORT).show();
	}
}
