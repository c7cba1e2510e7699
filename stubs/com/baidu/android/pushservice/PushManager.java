// Stand-in for the push SDK's PushManager (com.baidu.android.pushservice.PushManager). There is no
// push server: start and stop only record the state.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static boolean started;
	private static int loginType;
	private static String apiKey;

	public static synchronized void startWork(Context context, int type, String key) {
		started = true;
		loginType = type;
		apiKey = key;
	}

	public static synchronized void stopWork(Context context) {
		started = false;
	}

	public static synchronized boolean isStarted() {
		return started;
	}

	public static synchronized int getLoginType() {
		return loginType;
	}

	public static synchronized String getApiKey() {
		return apiKey;
	}
}
