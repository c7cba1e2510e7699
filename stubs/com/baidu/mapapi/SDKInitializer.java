// Stand-in for the map SDK's initialiser (com.baidu.mapapi.SDKInitializer): there is no key to check
// here, so it only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context appContext) {
		context = appContext;
	}

	public static Context getContext() {
		return context;
	}
}
