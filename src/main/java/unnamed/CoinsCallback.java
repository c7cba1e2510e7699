package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.gift.Coins;
import com.ixlevo.tingshuo.ui.gift.MyCoinsActivity;

/**
 * Keeps the coin packs on sale and builds the coin screen with them.
 */
public class CoinsCallback implements ResultCallback {
	final MyCoinsActivity activity;

	public CoinsCallback(MyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// Stored before initView, which builds the screen from this list.
		activity.listCoin = ((Coins) result).getContents();
		activity.initView();
	}

	@Override
	public void onFailure(String message) {
		// On failure the screen is not built; only the message is shown.
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
