/*
 * Lists the coin packs for the coin screen, one reused row per pack showing its coin count and
 * price. Taps are handled by CoinItemClickListener, which indexes the activity's listCoin, not
 * this adapter's list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.gift.Coin;
import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;

import java.util.List;

/**
 * The coin packs on sale: how many coins, for what price.
 */
public class CoinAdapter extends BaseAdapter {
	final MyCoinsActivity activity;
	private List<Coin> coins;

	public CoinAdapter(MyCoinsActivity activity, List<Coin> coins) {
		this.activity = activity;
		this.coins = coins;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the adapter can be attached before the packs arrive.
		return coins == null ? 0 : coins.size();
	}

	@Override
	public Object getItem(int position) {
		return coins.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_coin, parent, false);
		}
		// A pack of 100 coins at 6 shows "100金币" and "￥6".
		Coin coin = coins.get(position);
		((TextView) convertView.findViewById(R.id.coin_count)).setText(coin.getCoin() + "金币");
		((TextView) convertView.findViewById(R.id.coin_price)).setText("￥" + coin.getPrice());
		return convertView;
	}
}
