package unnamed;

import com.ixlevo.tingshuo.ui.MainActivity;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenu;
import com.ixlevo.tingshuo.widget.listview.swipemenu.SwipeMenuListView;

/**
 * The chat list's slid-open "删除" button (index 0): the conversation and its messages are
 * deleted, and the list and the unread count are shown again.
 */
public class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
	final MainChildFragmentChat fragment;

	public SwipeMenuItemClickListener(MainChildFragmentChat fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Only the delete button acts. A position outside the adapter's current rows is ignored.
		if (index != 0 || fragment.adapter == null || position >= fragment.adapter.getCount()) {
			return false;
		}
		ChatConversation conversation = fragment.adapter.getItem(position);
		// The conversation is deleted by its user name. The list then reloads, and the main screen
		// recounts the unread badge.
		AccountManager.getInstance().deleteConversation(conversation.getUserName());
		fragment.onRefresh();
		if (fragment.getActivity() instanceof MainActivity) {
			((MainActivity) fragment.getActivity()).updateUnreadLabel();
		}
		return false;
	}
}
