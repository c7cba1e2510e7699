package unnamed;

import com.ixlevo.tingshuo.model.Tags;
import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;
import com.ixlevo.tingshuo.ui.search.SearchHistoryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag catalogue (language, style, emotion, theme): the label picker shows its four groups,
 * the search page shows all of them as hot searches.
 */
public class TagsCallback implements ResultCallback {
	private SelectLabelActivity activity;
	private SearchHistoryFragment fragment;

	public TagsCallback(SelectLabelActivity activity) {
		this.activity = activity;
	}

	public TagsCallback(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		Tags tags = (Tags) result;
		// Only one of activity and fragment is set. The picker takes the whole Tags object and
		// builds its groups itself.
		if (activity != null) {
			activity.tag = tags;
			activity.initView();
			activity.setView();
			return;
		}
		if (fragment.getActivity() == null)
			return;
		// The groups are flattened in the order language, style, emotion, theme. A tag in two
		// groups gets two buttons.
		List<String> all = new ArrayList<String>();
		all.addAll(tags.getLanguage());
		all.addAll(tags.getStyle());
		all.addAll(tags.getEmotion());
		all.addAll(tags.getTheme());
		for (String name : all)
			fragment.addViewTagBtn(fragment.hotSearchlinear, name);
	}

	/**
	 * A failure does nothing: no tags appear and no message is shown.
	 */
	@Override
	public void onFailure(String message) {
	}
}
