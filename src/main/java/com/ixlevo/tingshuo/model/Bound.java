/*
 * Has getters only, so every field stays null until the object is filled from a reply. Each flag
 * is a String, so callers compare it with "1" rather than test a boolean.
 */
package com.ixlevo.tingshuo.model;

import java.io.Serializable;

/**
 * The user's bound accounts; each *_bound flag is "1" when bound, "0" when not.
 */
public class Bound implements Serializable {
	/**
	 * status and resMsg come in the same object as the account fields, so one reply carries both
	 * its outcome and the bound data.
	 */
	private String status;
	private String resMsg;
	private String mobile_bound;
	private String mobile;
	private String email_bound;
	private String email;
	private String qq_bound;
	private String qq_nick;
	private String sina_weibo_bound;
	private String sina_weibo_nick;

	public String getStatus() {
		return status;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getMobile_bound() {
		return mobile_bound;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail_bound() {
		return email_bound;
	}

	public String getEmail() {
		return email;
	}

	public String getQq_bound() {
		return qq_bound;
	}

	public String getQq_nick() {
		return qq_nick;
	}

	public String getSina_weibo_bound() {
		return sina_weibo_bound;
	}

	public String getSina_weibo_nick() {
		return sina_weibo_nick;
	}
}
