/*
 * Handles the reply to a goods detail request for the goods detail screen. On success it stores
 * the Goods inside the GoodsDetails on the activity and then builds the screen; on failure it
 * shows the message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.goods.GoodsDetails;
import com.ixlevo.tingshuo.ui.user.userhome.GoodsDetailFragmentActivity;

/**
 * Keeps the goods detail that arrived and builds the detail screen from it.
 */
public class GoodsDetailsCallback implements ResultCallback {
	final GoodsDetailFragmentActivity activity;

	public GoodsDetailsCallback(GoodsDetailFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		// The detail is stored before initView runs, so it is already on the activity when the
		// views are built.
		activity.goodsDetail = ((GoodsDetails) result).getGoods();
		activity.initView();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
