package com.ixlevo.tingshuo.model;

/**
 * The reply to the version check: the newest version, where to download it and what changed.
 */
public class Version {
	/**
	 * All three fields are text; the version is not parsed here.
	 */
	private String version;
	private String url;
	private String content;

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}
}
