/*
 * Reports a gift send: success refreshes the coin label and toasts "已送出"; failure toasts the
 * reason.
 */
package unnamed;

import android.widget.Toast;

/**
 * 送礼回调
 *
 */
class GiftSendCallback implements DataCallback
{
	final GiftItemClickListener listener;

	GiftSendCallback(GiftItemClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void handleResult(Object result)
	{
		// The label is redrawn from the fragment's wallets object, so it shows a new balance only
		// if that object has been updated.
		listener.fragment.gold_coin.setText("金币：  " + listener.fragment.wallets.getCoin());
		ToastUtil.makeText(listener.fragment.getActivity(), "已送出", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void handleError(String reason)
	{
		ToastUtil.makeText(listener.fragment.getActivity(), reason, Toast.LENGTH_SHORT).show();
	}
}
