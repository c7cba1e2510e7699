package com.ixlevo.tingshuo.model;

/**
 * A user who liked something (an item of "remark_users").
 */
public class Remark {
	/**
	 * An int, as PateActivity.goUserHome expects.
	 */
	private int user_id;
	private String avatar_small;

	public int getUser_id() {
		return user_id;
	}

	public String getAvatar_small() {
		return avatar_small;
	}
}
