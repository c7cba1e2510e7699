// Stand-in for ShareSDK's ShareSdkResult: the share data a web page hands over as JSON (read by Gson).
package cn.sharesdk;

public class ShareSdkResult {
	private String title;
	private String text;
	private String imageUrl;
	private String siteUrl;

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSiteUrl() {
		return siteUrl;
	}
}
