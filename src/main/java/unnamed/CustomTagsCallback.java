/*
 * Fills the label screen with the user's custom tags from the server's reply. Each tag gets one
 * button in the choice layout and another in the edit layout.
 */
package unnamed;

import com.ixlevo.tingshuo.model.tags.CustomTag;
import com.ixlevo.tingshuo.model.tags.SelectTags;
import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;

/**
 * The user's own tags: shown among the choices and in the edit group.
 */
public class CustomTagsCallback implements ResultCallback {
	final SelectLabelActivity activity;

	public CustomTagsCallback(SelectLabelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		SelectTags tags = (SelectTags) result;
		// A reply without custom tags adds nothing, and a failure is ignored as well.
		if (tags.getCustom_tags() == null)
			return;
		for (CustomTag tag : tags.getCustom_tags()) {
			activity.addViewTagBtn(activity.flowLayout, tag.getTag_name());
			activity.addEditViewTagBtn(activity.flowLayoutBig, tag.getTag_name());
		}
	}

	@Override
	public void onFailure(String message) {
	}
}
