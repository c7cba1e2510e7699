package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.JsonObject;

import com.ixlevo.tingshuo.ui.playlist.EditPlayListActivity;

/**
 * The reply to saving the playlist's changes: once saved, the editor closes and tells its caller
 * to reload.
 */
public class PlaylistUpdateCallback implements ResultCallback {
	final EditPlayListActivity activity;

	public PlaylistUpdateCallback(EditPlayListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object result) {
		JsonObject reply = (JsonObject) result;
		// A JSON string's toString keeps its quotes, so only a numeric status of 9990000 counts as
		// saved.
		if (!"9990000".equals(reply.get("status").toString())) {
			// getAsString gives the message without quotes; resMsg has to be a JSON primitive.
			ToastUtil.makeText(activity, reply.get("resMsg").getAsString(), Toast.LENGTH_SHORT).show();
			return;
		}
		// The result is set before finish so the caller receives RESULT_OK.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		ToastUtil.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
	}
}
