/*
 * Holds one comment: its id, text and creation time plus the commenting user's id, nickname,
 * gender, avatar and vip value, each behind a plain getter and setter.
 */
package com.ixlevo.tingshuo.model.feeds;

import java.io.Serializable;

public class Comment implements Serializable {
	private String avatar_small;
	/**
	 * Both ids are primitive ints, so an unset id reads as 0 rather than null.
	 */
	private int comment_id;
	private String content;
	private String created_at;
	private String nick;
	private String user_gender;
	private int user_id;
	/**
	 * Kept as a String, unlike the int ids, so no parsing happens on set or get.
	 */
	private String user_vip;

	public String getAvatar_small() {
		return avatar_small;
	}

	public int getComment_id() {
		return comment_id;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getNick() {
		return nick;
	}

	public String getUser_gender() {
		return user_gender;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_vip() {
		return user_vip;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public void setComment_id(int comment_id) {
		this.comment_id = comment_id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_vip(String user_vip) {
		this.user_vip = user_vip;
	}

}
