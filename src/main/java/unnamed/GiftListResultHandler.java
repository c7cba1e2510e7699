/*
 * Converts the gifts array into Gift objects, appends them to the owner's list and hands that
 * whole list to onGiftsLoaded. A non-success status reports resMsg to onError.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevo.tingshuo.model.Result;
import com.ixlevo.tingshuo.model.gift.Gift;

class GiftListResultHandler implements HttpCallback {
    final GiftApiClient owner;
    private final GiftListener listener;

    GiftListResultHandler(GiftApiClient owner, GiftListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResult(Result result) {
        if (result.isSuccess()) {
            Gson gson = new Gson();
            JsonObject response = new JsonParser().parse((String) result.getObj()).getAsJsonObject();
            JsonArray jsonArray = response.getAsJsonArray("gifts");
            if (response.get("status").toString().trim().equals("9990000")) {
                try {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        Gift gift = gson.fromJson(jsonArray.get(i), Gift.class);
                        // Appends rather than replaces, so the list passed on also holds gifts
                        // from every earlier successful response.
                        this.owner.gifts.add(gift);
                    }
                    this.listener.onGiftsLoaded(this.owner.gifts);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            this.listener.onError(response.get("resMsg").toString());
        }
    }
}
