/*
 * Handles the reply to deleting a custom tag. The tag's buttons are taken out of both tag layouts,
 * and its name is removed from the selected list.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixlevo.tingshuo.model.tags.AddTagReturn;
import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;
import com.ixlevo.tingshuo.widget.viewgroup.FlowLayout;

/**
 * A custom tag was deleted: its buttons go and it is no longer selected.
 */
public class DeleteTagCallback implements ResultCallback {
	final SelectLabelActivity activity;

	public DeleteTagCallback(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		String name = ((AddTagReturn) result).getTag_name();
		remove(activity.flowLayout, name);
		remove(activity.flowLayoutBig, name);
		activity.list.remove(name);
	}

	private void remove(FlowLayout layout, String name) {
		// The loop runs from the last child down, so removing a child does not shift the children
		// still to be checked. Every Button whose text equals the name is removed.
		for (int i = layout.getChildCount() - 1; i >= 0; i--) {
			View child = layout.getChildAt(i);
			if (child instanceof Button && name.equals(((Button) child).getText().toString()))
				layout.removeViewAt(i);
		}
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "删除标签失败", Toast.LENGTH_SHORT).show();
	}
}
