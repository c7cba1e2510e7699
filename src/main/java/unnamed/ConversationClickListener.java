/*
 * Opens the chat screen for a tapped conversation row. The row's item is read from the adapter,
 * and only conversation items start PrivateChatActivity, with the conversation's user name put
 * under the extra "hx_userId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlevo.tingshuo.ui.interaction.PrivateChatActivity;
import com.ixlevo.tingshuo.ui.main.fragmentone.MainChildFragmentChat;

/**
 * A tap on a conversation opens the chat with that user.
 */
public class ConversationClickListener implements AdapterView.OnItemClickListener {
	final MainChildFragmentChat fragment;

	public ConversationClickListener(MainChildFragmentChat fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// the list's pull header comes first
		Object item = parent.getItemAtPosition(position);
		// Any row that is not a conversation, such as that header, is ignored, so no chat opens
		// for it.
		if (!(item instanceof ChatConversation)) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), PrivateChatActivity.class);
		intent.putExtra("hx_userId", ((ChatConversation) item).getUserName());
		fragment.startActivity(intent);
	}
}
