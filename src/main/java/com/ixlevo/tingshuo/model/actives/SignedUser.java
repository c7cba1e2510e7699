/*
 * Carries one user's avatar link, gender, nickname and id as strings, set and read through plain
 * accessors; all fields stay null until set.
 */
package com.ixlevo.tingshuo.model.actives;

public class SignedUser {
	private String avatar_small;
	private String gender;
	private String nick;
	/**
	 * The id is a String here, while Comment and Feed store user ids as int.
	 */
	private String user_id;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getGender() {
		return gender;
	}

	public String getNick() {
		return nick;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
