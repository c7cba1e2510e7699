// Stand-in for ShareSDK's Platform: a sign-in and sharing service (SinaWeibo, QQ, ...). No service is
// reached: authorize() signs in with the account id and token set by the system properties
// "sharesdk.userId" and "sharesdk.token" (onError when they are not set), and share() records the share
// in ShareSDK.shares.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		String userId = System.getProperty("sharesdk.userId");
		String token = System.getProperty("sharesdk.token");
		if (userId == null || userId.length() == 0 || token == null || token.length() == 0) {
			if (listener != null)
				listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException("no account given for " + name));
			return;
		}
		db.set(userId, token);
		if (listener != null)
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
	}

	/** Records the share in ShareSDK.shares instead of posting it. */
	public void share(ShareParams params) {
		synchronized (ShareSDK.shares) {
			ShareSDK.shares.add(params);
		}
		if (listener != null)
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
	}

	/** What is shared; its title and link are kept. */
	public static class ShareParams {
		private String title;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Text and image link are dropped in this stub, unlike ShareSDK, whose ShareParams keeps
		 * them for the share.
		 */
		public void setText(String text) {
		}

		public void setImageUrl(String imageUrl) {
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
