/*
 * On a tap, takes the gift at that position from the adapter view and shows its title and content,
 * joined by a full-width colon, in a short toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.UserGift;
import com.ixlevo.tingshuo.ui.gift.MyGiftActivity;

/**
 * Tells what a tapped gift is.
 */
public class MyGiftItemClickListener implements AdapterView.OnItemClickListener {
	final MyGiftActivity activity;

	public MyGiftItemClickListener(MyGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserGift gift = (UserGift) parent.getItemAtPosition(position);
		ToastUtil.makeText(activity, gift.getTitle() + "：" + gift.getContent(),
				Toast.LENGTH_SHORT).show();
	}
}
