/*
 * Splash screen that decides where the app goes next. onCreate runs the first-launch check, which
 * either posts a delayed message to the handler or, for a returning user with a saved login,
 * requests a session at once using stored credentials. loginHuanxin and reportChatStatus extend
 * that flow with the account manager and a chat monitor request. The static accessors expose the
 * private navigation methods, the handler and statusCode to outside handler and callback classes,
 * and each navigation method finishes this activity so it leaves the back stack.
 */
package com.ixlevo.tingshuo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.ixlevo.tingshuo.R;
import com.ixlevo.tingshuo.TSApplaction;
import com.ixlevo.tingshuo.model.AppState;
import com.ixlevo.tingshuo.model.user.ChatMonitorReturn;
import com.ixlevo.tingshuo.model.user.User;
import com.ixlevo.tingshuo.ui.user.LoginActivity;
import com.ixlevo.tingshuo.utils.sharesdk.GetTokenList;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.UserApi;
import unnamed.SplashHandler;
import unnamed.SessionCallback;
import unnamed.HuanxinLoginCallback;
import unnamed.ChatMonitorCallback;
import unnamed.AccountManager;

public class SplashActivitiy extends Activity {
	/**
	 * In this class it is read and written only through the static getStatusCode/setStatusCode
	 * pair.
	 */
	private int statusCode;
	private Handler handler = new SplashHandler(this);

	private void checkFirstLaunch() {
		SharedPreferences sharedPreferences = getSharedPreferences(
				"first_pref", Context.MODE_PRIVATE);
		// A missing key counts as a first launch.
		boolean isFirst = sharedPreferences.getBoolean("first_state", true);
		if (!isFirst) {
			SharedPreferences loginPreferences = getSharedPreferences(
					"login_success", Context.MODE_PRIVATE);
			boolean hasLogined = loginPreferences.getBoolean("success", false);
			// Only returning users with success=true skip the 5000 ms wait and go straight to the
			// session request.
			if (hasLogined) {
				requestSession();
			} else {
				handler.sendEmptyMessageDelayed(1002,
						5000L);
			}
		} else {
			// isFirst is true in this branch, so !isFirst stores false and the next launch takes
			// the returning-user path.
			saveFirstState(!isFirst);
			handler.sendEmptyMessageDelayed(1001,
					5000L);
		}

	}

	private void saveFirstState(boolean firstState) {
		// Seeds one AppState row with id 0, openCount 1 and every other counter 0 into finalDb
		// before the flag is flipped.
		AppState appState = new AppState();
		appState.setId(0);
		appState.setOpenCount(1);
		appState.setMain_count(0);
		appState.setPlaylist_main_count(0);
		appState.setPlaylist_menu_count(0);
		appState.setGroup_count(0);
		appState.setGroup_pate_count(0);
		TSApplaction.finalDb.save(appState);
		SharedPreferences sharedPreferences = getSharedPreferences(
				"first_pref", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("first_state", firstState);
		// commit writes synchronously, so the flag is on disk before the delayed message fires.
		editor.commit();
	}

	private void startMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		this.finish();// 关闭当前Activity
	}

	private void startGuideActivity() {
		startActivity(new Intent(this, GuideActivity.class));
		this.finish();
	}

	private void startLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
		this.finish();
	}

	/**
	 * These static bridges let classes outside this one call the private navigation methods and
	 * reach private state.
	 */
	public static void launchMainActivity(SplashActivitiy splashActivitiy) {
		splashActivitiy.startMainActivity();
	}

	public static Handler getHandler(SplashActivitiy splashActivitiy) {
		return splashActivitiy.handler;
	}

	public static void launchLoginActivity(SplashActivitiy splashActivitiy) {
		splashActivitiy.startLoginActivity();
	}

	public static int getStatusCode(SplashActivitiy splashActivitiy) {
		return splashActivitiy.statusCode;
	}

	public static void setStatusCode(SplashActivitiy splashActivitiy,
			int statusCode) {
		splashActivitiy.statusCode = statusCode;
	}

	public static void launchGuideActivity(SplashActivitiy splashActivitiy) {
		splashActivitiy.startGuideActivity();
	}

	public void requestSession() {
		Map<String, Object> requestParams = new HashMap<String, Object>();
		SharedPreferences preferences = this.getSharedPreferences(
				"login_success", Context.MODE_PRIVATE);
		// Credentials come from the login_success prefs; missing keys become 0 or empty strings.
		// getDeviceId requires the phone-state permission and throws SecurityException without it.
		requestParams.put("login_type", preferences.getInt("login_type", 0));
		requestParams.put("uid", preferences.getString("userid", ""));
		requestParams.put("uuid", ((TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		requestParams.put("market_alias", TSApplaction.marketAlias);
		requestParams.put("access_token", preferences.getString("userpsw", ""));

		UserApi userApi = new UserApi(this, false);
		SessionCallback sessionCallback = new SessionCallback(this);
		// Sends the parameters to the /sessions path with a dialog shown; the result arrives in
		// SessionCallback, which holds this activity.
		userApi.requestWithDialog(requestParams, sessionCallback, User.class,
				"/sessions", 0, null);
	}

	// 登录环信
	public void loginHuanxin(User user) {
		// Any exception thrown while starting the login is printed and swallowed, and nothing here
		// navigates on that failure.
		try {
			AccountManager.getInstance().login(user.getHuanxin_username(),
					user.getHuanxin_psw(), new HuanxinLoginCallback(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// 上报环信用户登录状态
	public void reportChatStatus(int state) {
		Map<String, Object> requestParams = new HashMap<String, Object>();
		// TSApplaction.currentUser must be non-null before this is called.
		requestParams.put("user_id", TSApplaction.currentUser.getId());
		requestParams.put("username", TSApplaction.currentUser.getHuanxin_username());
		requestParams.put("status_code", state);

		ApiClient client = new ApiClient(this, false);
		// The callback also receives the reported state, along with this activity.
		ChatMonitorCallback callback = new ChatMonitorCallback(this, state);
		client.requestObject("http://203.0.113.10:8100", requestParams,
				callback, ChatMonitorReturn.class, "/chats/monitor", 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// NOSENSOR keeps the device's natural orientation and ignores rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		setContentView(R.layout.activity_splash);
		// Runs before SDK setup and the splash image load. Its messages are delayed 5000 ms, but a
		// session request starts immediately.
		checkFirstLaunch();
		ShareSDK.initSDK(this);
		new GetTokenList(this).init();

		loadSplashImage();
	}

	private void loadSplashImage() {
		ImageView imageView = (ImageView) this.findViewById(R.id.splash);
		// An optional splash.jpg at the external storage root replaces the layout image; if it is
		// absent, the layout's default stays. The file is decoded at full size on the main thread.
		String filePath = Environment.getExternalStorageDirectory() + "/splash.jpg";
		File file = new File(filePath);
		if (file.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
