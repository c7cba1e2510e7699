package unnamed;

import android.view.View;

/**
 * Told by ActionSlideExpandableListView when an action button of a row is tapped: the row's view,
 * the button, and the row's data position (no header offset).
 */
public interface SlideActionListener {
	void onClick(View itemView, View clickedView, int position);
}
