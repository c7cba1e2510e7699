/*
 * Opens a detail screen for the goods row the user taps in StarHomeGoodsActivity. The choice of
 * screen depends on the item's cat_id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.tiket.ConcertDetailActivity;
import com.ixlevo.tingshuo.ui.user.StarHomeGoodsActivity;
import com.ixlevo.tingshuo.ui.user.userhome.GoodsDetailFragmentActivity;

public class StarHomeGoodsItemClickListener implements
        AdapterView.OnItemClickListener {
    final StarHomeGoodsActivity activity;

    public StarHomeGoodsItemClickListener(final StarHomeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int i, final long l) {
        // The list position is one ahead of the data index: position 1 reads element 0, and
        // position 0 matches no element, so get(-1) would throw. A cat_id of "-1" opens
        // ConcertDetailActivity.
        if ("-1".equals(activity.list.get(i - 1).getCat_id())) {
            // 跳转演出详情
            Intent intent = new Intent(activity, ConcertDetailActivity.class);
            // The goods id is passed under the key "ticket_id" for the concert screen and under
            // "goods_id" in the other branch.
            intent.putExtra("ticket_id", activity.list.get(i - 1).getGoods_id());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, GoodsDetailFragmentActivity.class);
            intent.putExtra("goods_id", activity.list.get(i - 1).getGoods_id());
            activity.startActivity(intent);
        }
    }
}
