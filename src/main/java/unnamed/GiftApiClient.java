/*
 * Requests the gift list and keeps the parsed gifts in a list that the result handler appends to.
 */
package unnamed;

import android.content.Context;

import com.ixlevo.tingshuo.model.gift.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftApiClient {
	private Context context;
	/**
	 * Shared with the handler and not cleared between requests, so repeated calls accumulate
	 * gifts.
	 */
	List<Gift> gifts;

	public GiftApiClient(Context context) {
		this.context = context;
		gifts = new ArrayList<Gift>();
	}

	public void requestGifts(int method, String url,
			Map<String, Object> params, GiftListener listener) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, url, params,
				new GiftListResultHandler(this, listener));
	}
}
