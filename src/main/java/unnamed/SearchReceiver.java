package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.ui.search.SearchActivity;

import java.util.List;

/**
 * The search screen hears from its pages: playlists found ("refreshdata", extra "bean") are kept
 * for the map, which they can be shown on; the song page ("song") has nothing to map; "list"
 * goes back to the result list.
 */
public class SearchReceiver extends BroadcastReceiver {
	final SearchActivity activity;

	public SearchReceiver(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Actions are matched as exact strings; SearchResultCallback sends refreshdata with the
		// same string.
		if ("com.example.search.refreshdata".equals(action)) {
			// The extra is the whole list found so far, not only the last page; the map button
			// appears once results exist.
			SearchActivity.setSearchContents(activity, (List) intent.getSerializableExtra("bean"));
			SearchActivity.getTriggerButton(activity).setVisibility(View.VISIBLE);
		} else if ("com.example.search.song".equals(action)) {
			// INVISIBLE keeps the button's space in the bar.
			SearchActivity.getTriggerButton(activity).setVisibility(View.INVISIBLE);
		} else if ("com.example.search.list".equals(action)) {
			FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
			SearchActivity.setTransaction(activity, transaction);
			transaction.replace(R.id.content, SearchActivity.getListFragment(activity), "list");
			transaction.commit();
			// Going back to the list resets paging to the first page.
			activity.pageIndex = 1;
		}
	}
}
