/*
 * On a tap in the fragment's gift list, takes the item the list's adapter holds at that position
 * and shows a short toast of its title and content joined by a full-width colon.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.UserGift;
import com.ixlevo.tingshuo.ui.gift.HisGiftsFragment;

/**
 * Tells what a tapped gift is.
 */
public class HisGiftsItemClickListener implements AdapterView.OnItemClickListener {
	final HisGiftsFragment fragment;

	public HisGiftsItemClickListener(HisGiftsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter holds UserGift items; any other item type throws
		// ClassCastException.
		UserGift gift = (UserGift) parent.getItemAtPosition(position);
		ToastUtil.makeText(fragment.getActivity(), gift.getTitle() + "：" + gift.getContent(),
				Toast.LENGTH_SHORT).show();
	}
}
