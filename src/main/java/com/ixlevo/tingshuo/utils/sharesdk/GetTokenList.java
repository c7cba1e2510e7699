package com.ixlevo.tingshuo.utils.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sign-in platforms, in ShareSDK's order (SinaWeibo, Wechat, WechatMoments, QQ, QZone); the
 * sign-in and settings screens take them by index.
 */
public class GetTokenList {
	/**
	 * The list is empty until init runs. init replaces the list object, so references taken
	 * earlier keep the old, empty one.
	 */
	public static List<Platform> platforms = new ArrayList<Platform>();

	private Context context;

	public GetTokenList(Context context) {
		this.context = context;
	}

	public void init() {
		ShareSDK.initSDK(context);
		platforms = new ArrayList<Platform>(Arrays.asList(ShareSDK.getPlatformList()));
	}
}
