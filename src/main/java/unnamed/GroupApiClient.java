/*
 * Issues the group-related requests. Every method sends the caller's method code, path and
 * parameters to a fixed host through HttpClient, and the methods differ only in the handler that
 * parses the reply and reports to the callback. Handlers get this client as owner so they can
 * dismiss its loading dialog, which the constructor always creates.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.ixlevo.tingshuo.R;

import java.util.Map;

public class GroupApiClient {
	private Context context;
	/**
	 * Never null after construction, so handlers may dismiss it without a null check; it is shown
	 * at construction only when loading is true.
	 */
	Dialog loadingDialog;// 加载界面

	public GroupApiClient(Context context, boolean loading) {
		this.context = context;
		// Created even when loading is false, unlike in ApiClient, so a later show or dismiss
		// always has an instance.
		loadingDialog = new LoadingDialog(context, R.style.Translucent_NoTitle,
				"");
		if(loading){
			loadingDialog.show();
		}
		
		
	}

	public void requestGroupCreate(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		// The reply is turned into one Group object by GroupInfoResultHandler.
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new GroupInfoResultHandler(this, callback));
	}

	public void requestGroupRemarks(final int method, String address,
			Map<String, Object> map, final ExtendedResultCallback listener) {
		// Remark replies go to an ExtendedResultCallback, which also receives the is_remark flag;
		// all other methods here use GroupCallback.
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new GroupRemarkResultHandler(this, listener));
	}

	public void requestGroups(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new GroupListHandler(this, callback));
	}

	public void requestGroupDelete(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new StatusOnlyHandler(this, callback));
	}

	public void requestTopicDelete(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new SafeStatusHandler(this, callback));
	}

	public void requestTopics(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new TopicListHandler(this, callback));
	}

	public void requestComments(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new CommentListHandler(this, callback));
	}

	public void requestCommentSend(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new FirstCommentHandler(this, callback));
	}

	public void requestGroupInvite(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new StatusAckHandler(this, callback));
	}

	public void requestGroupKick(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new StatusReplyHandler(this, callback));
	}

	public void requestGroupUsers(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		// Members arrive as a list of GroupUser objects from the group_users array.
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new GroupUsersResultHandler(this, callback));
	}

	public void requestLike(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		// The like request uses the status-only handler, so the callback receives the status text
		// rather than any data.
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new GroupStatusResultHandler(this, callback));
	}

	public void requestTopicPublish(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new StatusResponseHandler(this, callback));
	}

	public void requestFriends(final int method, String address,
			Map<String, Object> map, final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new FriendListHandler(this, callback));
	}

	public void requestAttentions(final int method, String address,
			Map<String, Object> map,
			final GroupCallback callback) {
		HttpClient.request(context, "http://203.0.113.10:8100", method, address, map,
				new AttentionUserListHandler(this, callback));
	}

}
