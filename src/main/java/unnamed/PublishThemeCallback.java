/*
 * Result handler for PublishThemeActivity. Success toasts and finishes the screen. Failure toasts
 * a network-check hint, ignores the message and keeps the screen open.
 */
package unnamed;

import android.widget.Toast;

import com.ixlevo.tingshuo.ui.group.PublishThemeActivity;

public class PublishThemeCallback implements GroupCallback {
	final PublishThemeActivity activity;

	public PublishThemeCallback(PublishThemeActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(Object result) {
		ToastUtil.makeText(activity, "发布成功！", Toast.LENGTH_LONG).show();
		activity.finish();
	}

	public void onFailure(String message) {
		ToastUtil.makeText(activity, "发布失败！请检查网络情况。", Toast.LENGTH_LONG).show();
	}
}
