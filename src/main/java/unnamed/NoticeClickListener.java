/*
 * Opens another user's home screen when the avatar on a notice row is tapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.message.Notices;
import com.ixlevo.tingshuo.ui.user.userhome.UserHomeOthersActivity;

class NoticeClickListener implements View.OnClickListener {
	final NoticeAdapter owner;
	private final int position;

	NoticeClickListener(NoticeAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The notice is looked up by position when the tap happens, so the list must still hold
		// that index.
		String notifierId = ((Notices) owner.list.get(position)).getUser_id();
		// The id must parse as an integer; tapping one's own avatar does nothing.
		if (Integer.parseInt(notifierId) != TSApplaction.currentUser.getId()){
		Bundle bundle = new Bundle();
		// The id is passed to the started activity as the string extra "userId".
		bundle.putString("userId", notifierId);
		Intent intent = new Intent(owner.context, UserHomeOthersActivity.class);
		intent.putExtras(bundle);
		owner.context.startActivity(intent);
		}
	}
}
