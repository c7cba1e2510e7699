/*
 * Shows a list of winnings in a ListView and, each time a timer fires, moves it up by one pixel
 * until the last row is fully shown, then jumps back to the first row. The timer thread never
 * touches the list itself; all view work runs in a Runnable posted to the activity's myHandler.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevo.tingshuo.model.actives.Signedwinnings;
import com.ixlevo.tingshuo.ui.active.SignedActivity;

import java.util.List;
import java.util.TimerTask;

/**
 * Shows the winnings list ("nick won item") and, run by a timer, rolls it up a pixel at a time,
 * starting over after the last row.
 */
public class WinningScrollTask extends TimerTask {
	final SignedActivity activity;
	private final ListView listView;

	public WinningScrollTask(SignedActivity activity, ListView listView, final List<Signedwinnings> winnings) {
		this.activity = activity;
		this.listView = listView;
		// Rows use the stock one-line layout, but getView replaces the adapter's default text with
		// the nick, a fixed separator and the item content, read from the same list the adapter
		// holds.
		listView.setAdapter(new ArrayAdapter<Signedwinnings>(activity, android.R.layout.simple_list_item_1, winnings) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = (TextView) super.getView(position, convertView, parent);
				Signedwinnings w = winnings.get(position);
				text.setText(w.getNick() + " 获得 " + w.getItem_content());
				return text;
			}
		});
	}

	@Override
	public void run() {
		activity.myHandler.post(new Runnable() {
			@Override
			public void run() {
				int count = listView.getCount();
				// With no rows there is nothing to scroll or reset.
				if (count == 0)
					return;
				View last = listView.getChildAt(listView.getChildCount() - 1);
				// Resets only when the last item is visible and its bottom edge is within the
				// list. For example, with a list height of 300 and a last-row bottom of 300, the
				// next tick selects row 0; at 301 it scrolls one more pixel.
				if (listView.getLastVisiblePosition() == count - 1 && last != null
						&& last.getBottom() <= listView.getHeight()) {
					listView.setSelection(0);
				} else {
					listView.scrollListBy(1);
				}
			}
		});
	}
}
