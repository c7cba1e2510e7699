package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;

/**
 * The name typed in the add-tag dialog becomes a new custom tag.
 */
public class AddTagDialogListener implements OnSubmitListener {
	final SelectLabelActivity activity;

	public AddTagDialogListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSubmit(String... args) {
		// A blank name is refused; the trimmed name is what is added.
		if (args[0].trim().length() == 0)
			ToastUtil.makeText(activity, "标签不能为空", Toast.LENGTH_SHORT).show();
		else
			activity.addDefinTagData(args[0].trim());
	}

	@Override
	public void onCancel() {
	}
}
