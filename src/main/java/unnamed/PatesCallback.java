package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.group.PateOfList;
import com.ixlevo.tingshuo.ui.group.GroupPatesActivity;

import java.util.List;

/**
 * Shows a page of the group's posts: a further page (more = true) goes below the loaded ones,
 * a first page replaces them.
 */
public class PatesCallback implements GroupCallback {
	final GroupPatesActivity activity;
	private final boolean more;

	public PatesCallback(GroupPatesActivity activity, boolean more) {
		this.activity = activity;
		this.more = more;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object result) {
		List<PateOfList> list = (List<PateOfList>) result;
		// A further page that arrives with no adapter yet takes the first-page path.
		if (more && activity.adapter != null) {
			// activity.pates is the adapter's own list, so it grows as well.
			activity.adapter.addItems(list);
		} else {
			activity.pates = list;
			activity.adapter = new PateAdapter(activity, list);
			activity.listView.setAdapter(activity.adapter);
		}
		// onLoad runs on every outcome so the loading state always ends.
		activity.onLoad();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
		activity.onLoad();
	}
}
