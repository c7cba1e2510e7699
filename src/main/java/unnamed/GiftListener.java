/*
 * Receives either the loaded gift list or an error message text.
 */
package unnamed;

import com.ixlevo.tingshuo.model.gift.Gift;

import java.util.List;

public interface GiftListener {
    void onError(String str);

    void onGiftsLoaded(List<Gift> list);
}
