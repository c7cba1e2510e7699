package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.model.message.NoticeList;
import com.ixlevo.tingshuo.model.message.Notices;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentMessage;

import java.util.ArrayList;

/**
 * A page of the user's notices (/notices), added to the list the screen holds (the screen clears
 * it before asking for the first page). The adapter shows a copy, so that clearing leaves the
 * list on screen as it is until the reply comes.
 */
public class NoticeListListener implements ResultCallback {
	final MainChildFragmentMessage fragment;

	public NoticeListListener(MainChildFragmentMessage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result) {
		// If the fragment is detached, the page is dropped and fragment.list is left unchanged.
		if (fragment.getActivity() == null) {
			return;
		}
		NoticeList page = (NoticeList) result;
		if (fragment.list == null) {
			fragment.list = new ArrayList<Notices>();
		}
		// A page with no notices adds nothing but still refreshes the list and ends loading.
		if (page.getNotices() != null) {
			fragment.list.addAll(page.getNotices());
		}
		if (fragment.adapter == null) {
			fragment.adapter = new NoticeAdapter(fragment.getActivity(), new ArrayList<Notices>(fragment.list));
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			// The whole list is copied again on each page before notifyDataSetChanged.
			fragment.adapter.list = new ArrayList<Notices>(fragment.list);
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.onLoad();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.onLoad();
		ToastUtil.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
