/*
 * Adds the tag name the server returns, as a button, to both the choice layout and the edit
 * layout.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.tags.AddTagReturn;
import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;

/**
 * A custom tag was added: it joins the choices and the edit group.
 */
public class AddTagCallback implements ResultCallback {
	final SelectLabelActivity activity;

	public AddTagCallback(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		String name = ((AddTagReturn) result).getTag_name();
		activity.addViewTagBtn(activity.flowLayout, name);
		activity.addEditViewTagBtn(activity.flowLayoutBig, name);
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "添加标签失败", Toast.LENGTH_SHORT).show();
	}
}
