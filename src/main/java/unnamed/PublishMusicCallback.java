/*
 * Result handler for PublishMusicActivity. Success toasts and finishes the screen; failure toasts
 * a network-check hint and ignores the message. It calls Toast directly, not ToastUtil.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.group.PublishMusicActivity;

public class PublishMusicCallback implements GroupCallback {
	final PublishMusicActivity activity;

	public PublishMusicCallback(PublishMusicActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		Toast.makeText(activity, "发布成功！", Toast.LENGTH_LONG).show();
		activity.finish();
	}

	public void onFailure(String message) {
		Toast.makeText(activity, "发布失败！请检查网络情况。", Toast.LENGTH_LONG).show();
	}
}
