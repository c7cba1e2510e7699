/*
 * Opens a send-gift dialog for the tapped gift. The dialog gets the fragment's wallets, the
 * user_id from the fragment arguments, and a GiftSendCallback that reports back through this
 * listener's fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.gift.SendGiftsFragment;

/**
 * 打开送礼对话框
 *
 */
public class GiftItemClickListener implements AdapterView.OnItemClickListener
{
	final SendGiftsFragment fragment;

	public GiftItemClickListener(SendGiftsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// getArguments must not be null, since getString is called on the result directly.
		Bundle bundle = fragment.getArguments();
		SendGiftDialog dialog = new SendGiftDialog(fragment.getActivity(), R.style.Translucent_NoTitle,
				fragment.listGift.get(position), fragment.wallets, bundle.getString("user_id"), bundle
				.getString("user_id"), new GiftSendCallback(this));
		dialog.show();

	}
}
