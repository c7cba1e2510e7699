/*
 * Sends an ads request and turns the JSON reply into Advertise objects from its "ads" array. A
 * transport failure hands the result's object to onFailure as text, a status other than 9990000
 * hands over resMsg, and any parse error reports "outtime".
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.ads.Advertise;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for the advertisements of a place (/ads, ads_place); the callback gets the list of
 * Advertise ("ads" in the reply) or the server's message.
 */
public class AdsApiClient {
	private Context context;

	public AdsApiClient(Context context) {
		this.context = context;
	}

	public void requestAds(int method, String url, Map<String, Object> params, final ResultCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, url, params, new HttpCallback() {
			@Override
			public void onResult(Result result) {
				if (!result.isSuccess()) {
					callback.onFailure(String.valueOf(result.getObj()));
					return;
				}
				List<Advertise> ads = new ArrayList<Advertise>();
				try {
					JsonObject json = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
					// The status is read with toString, so it matches only a bare number; a quoted
					// string keeps its quotes and counts as failure.
					if (!"9990000".equals(json.get("status").toString().trim())) {
						callback.onFailure(json.get("resMsg").getAsString());
						return;
					}
					Gson gson = new Gson();
					JsonArray array = json.getAsJsonArray("ads");
					for (int i = 0; i < array.size(); i++) {
						ads.add(gson.fromJson(array.get(i), Advertise.class));
					}
				} catch (Exception e) {
					callback.onFailure("outtime");
					return;
				}
				callback.onSuccess(ads);
			}
		});
	}
}
