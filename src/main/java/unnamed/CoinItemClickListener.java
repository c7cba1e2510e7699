/*
 * Turns a tap on a coin pack row into an order for that pack's map id through the coin screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;

/**
 * Orders the coin pack tapped.
 */
public class CoinItemClickListener implements AdapterView.OnItemClickListener {
	final MyCoinsActivity activity;

	public CoinItemClickListener(MyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.listCoin, so that list must hold the shown rows in the
		// same order.
		activity.orderGenerated(activity.listCoin.get(position).getMap_id());
	}
}
