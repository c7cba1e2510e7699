/*
 * Receives the gift catalogue for the send-gift page and stores it in listGift, which
 * GiftItemClickListener indexes by tap position. The list is shown in the grid through a new
 * GiftAdapter, and errors show a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.Gift;
import com.ixlevo.tingshuo.ui.gift.SendGiftsFragment;

import java.util.List;

/**
 * 加载送礼页面礼物
 *
 */
public class GiftListLoadCallback implements GiftListener
{
	final SendGiftsFragment fragment;

	public GiftListLoadCallback(SendGiftsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onError(String reason)
	{
		ToastUtil.makeText(fragment.getActivity(), reason, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onGiftsLoaded(List<Gift> gift)
	{
		fragment.listGift = gift;
		GiftAdapter giftAdapter = new GiftAdapter(fragment.getActivity(), gift);
		fragment.gridView.setAdapter(giftAdapter);
	}
}
