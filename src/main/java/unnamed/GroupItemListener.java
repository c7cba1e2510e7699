package unnamed;

import android.view.View;

/**
 * Told when a group's edit button is tapped; the view carries the Group as its tag and the row's
 * position under R.id.item_id.
 */
public interface GroupItemListener {
	/**
	 * Runs on the UI thread, from the edit button's click.
	 */
	void returnView(View view);
}
