package unnamed;

import android.util.Log;

import com.ixlevo.tingshuo.ui.SplashActivitiy;

/**
 * How the splash screen's chat sign-in went; a failure is kept as the status code and reported to
 * the server (/chats/monitor), whose reply may bring the chat account to try again with.
 */
public class HuanxinLoginCallback implements EMChatCallback {
	final SplashActivitiy activity;

	public HuanxinLoginCallback(SplashActivitiy activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected() {
		// Success is only logged.
		Log.d("main", "登陆聊天服务器成功！");
	}

	@Override
	public void onError(final int errorCode, String message) {
		Log.d("main", "登陆聊天服务器失败！" + message);
		// The code is stored before posting, and the runnable reads it back on the main thread.
		SplashActivitiy.setStatusCode(activity, errorCode);
		// told on the chat's thread; the report goes out from the main thread
		SplashActivitiy.getHandler(activity).post(new Runnable() {
			@Override
			public void run() {
				activity.reportChatStatus(SplashActivitiy.getStatusCode(activity));
			}
		});
	}
}
