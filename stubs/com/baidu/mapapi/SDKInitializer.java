// Stand-in for the map SDK's initialiser (com.baidu.mapapi.SDKInitializer): there is no key to check
// here, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context appContext) {
	}
}
