package unnamed;

import android.view.View;
import android.widget.Button;

import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;

/**
 * A tap on a custom tag while editing them deletes that tag.
 */
public class EditTagClickListener implements View.OnClickListener {
	final SelectLabelActivity activity;

	public EditTagClickListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The button's own label is the tag name, so v must be a Button showing exactly that tag.
		activity.deleteDefineTag(((Button) v).getText().toString());
	}
}
