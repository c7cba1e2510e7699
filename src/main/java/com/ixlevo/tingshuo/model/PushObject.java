/*
 * Holds a push message's type, id, title and URL as Strings; with getters only, each stays null
 * unless the parser sets it.
 */
package com.ixlevo.tingshuo.model;

/**
 * The JSON part of a push message.
 */
public class PushObject {
	private String push_type;
	private String push_id;
	private String push_title;
	private String push_url;

	public String getPush_type() {
		return push_type;
	}

	public String getPush_id() {
		return push_id;
	}

	public String getPush_title() {
		return push_title;
	}

	public String getPush_url() {
		return push_url;
	}
}
