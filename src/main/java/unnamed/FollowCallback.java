/*
 * Receives the result of a follow request and applies it to the tapped button and to the fan's
 * relation.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.model.group.Fans;

class FollowCallback implements ResultCallback {
	final FansAdapter adapter;
	private final View view;
	private final Fans fans;

	FollowCallback(FansAdapter adapter, View view, Fans fans)
	{
		this.adapter = adapter;
		this.view = view;
		this.fans = fans;
	}

	@Override
	public void onSuccess(Object obj) {
		// The result's string form must be an integer, or parseInt throws. Relation 3 or 4 updates
		// both the fan and the button so a later rebind matches. Any other value changes neither,
		// but the success toast is still shown.
		int relation = Integer.parseInt(obj.toString());
		if (relation == 3) {
			view.setBackgroundResource(R.drawable.selector_add_attention);
			fans.setRelation(3);
		} else if (relation == 4) {
			fans.setRelation(4);
			view.setBackgroundResource(R.drawable.selector_each_other_friends);
		}
		Toast.makeText(adapter.context, "关注成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String str) {
		// On failure the relation and button are left unchanged.
		Toast.makeText(adapter.context, "操作失败，请检查网络状况。", Toast.LENGTH_SHORT)
				.show();
	}
}
