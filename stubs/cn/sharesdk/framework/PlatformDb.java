// Stand-in for ShareSDK's PlatformDb: the account id and token a platform sign-in gave.
package cn.sharesdk.framework;

public class PlatformDb {
	private String userId;
	private String token;

	void set(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
