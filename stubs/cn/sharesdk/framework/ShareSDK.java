// Stand-in for ShareSDK's ShareSDK: hands out the sign-in and sharing platforms (see Platform) and keeps
// the shares made, in place of posting them.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {
	private static final String[] NAMES = { "SinaWeibo", "Wechat", "WechatMoments", "QQ", "QZone" };
	private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();

	/** Every share made, oldest first. */
	public static final List<Platform.ShareParams> shares = new ArrayList<Platform.ShareParams>();

	public static synchronized void initSDK(Context context) {
		if (platforms.isEmpty())
			for (String name : NAMES)
				platforms.put(name, new Platform(name));
	}

	/** The platforms in the order SinaWeibo, Wechat, WechatMoments, QQ, QZone. */
	public static synchronized Platform[] getPlatformList() {
		return platforms.values().toArray(new Platform[0]);
	}
}
