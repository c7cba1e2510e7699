package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.playlist.SelectLabelActivity;
import com.ixlevo.tingshuo.ui.search.SearchHistoryFragment;

/**
 * A tap on a tag. In the label picker it selects or unselects the tag (the selected tags are
 * the picker's list); on the search page it searches for the tag.
 */
public class TagClickListener implements View.OnClickListener {
	private SelectLabelActivity activity;
	private SearchHistoryFragment fragment;

	public TagClickListener(SelectLabelActivity activity) {
		this.activity = activity;
	}

	public TagClickListener(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		String text = btn.getText().toString();
		// Only one of activity and fragment is set, depending on the constructor used. With no
		// activity this is the search page: it fills the search box and taps search.
		if (activity == null) {
			Activity host = fragment.getActivity();
			((TextView) host.findViewById(R.id.search_edit)).setText(text);
			host.findViewById(R.id.search_btn).performClick();
			return;
		}
		// The button's tag holds its selected state. A null tag counts as unselected, so the first
		// tap selects.
		if (Boolean.TRUE.equals(btn.getTag())) {
			btn.setTag(Boolean.FALSE);
			btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.add_tag_bg));
			btn.setTextColor(Color.parseColor("#323232"));
			// Removes the first entry equal to the button's text.
			activity.list.remove(text);
		} else {
			btn.setTag(Boolean.TRUE);
			btn.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.add_label_bg_selected));
			btn.setTextColor(Color.WHITE);
			// The check keeps each tag text in the list once.
			if (!activity.list.contains(text))
				activity.list.add(text);
		}
	}
}
