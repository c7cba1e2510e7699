/*
 * Applies a completed unfollow request to the tapped button and to the fan's relation.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Fans;

class UnfollowCallback implements ResultCallback {
	final FansAdapter adapter;
	private final View view;
	private final Fans fans;

	UnfollowCallback(FansAdapter adapter,View view,Fans fans)
	{
		this.adapter = adapter;
		this.view = view;
		this.fans = fans;
	}

	@Override
	public void onSuccess(Object obj) {
		// The result object is not read. The fan is set to relation 3 and the button to the
		// add-attention selector, which matches what FansAdapter.getView draws for 3, so a rebind
		// agrees.
		view.setBackgroundResource(R.drawable.selector_add_attention);
		fans.setRelation(3);
		Toast.makeText(adapter.context, "已取消关注", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String str) {
		// On failure the relation and button are left unchanged.
		Toast.makeText(adapter.context, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT)
				.show();
	}
}
