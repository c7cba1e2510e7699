// Stand-in for the push SDK's PushManager (com.baidu.android.pushservice.PushManager). There is no
// push server: starting does nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static void startWork(Context context, int type, String key) {
	}
}
