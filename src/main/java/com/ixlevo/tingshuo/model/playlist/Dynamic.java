/*
 * Carries one feed entry: its content, creation time, feed_id, the obj_id and obj_type it refers
 * to, and the creating user's id, nick, gender, vip value and avatar. Every field is a String and
 * starts as null; each getter hands back exactly what the matching setter last stored, with no
 * trimming or conversion.
 */
package com.ixlevo.tingshuo.model.playlist;

public class Dynamic {

	private String avatar_small;
	private String content;
	/**
	 * created_at is raw text, so ordering or formatting entries by time needs parsing by the
	 * caller.
	 */
	private String created_at;
	private String created_user_gender;
	private String created_user_id;
	private String created_user_nick;
	/**
	 * created_user_vip is a String, not a boolean, so a check must compare text rather than test a
	 * flag.
	 */
	private String created_user_vip;
	private String feed_id;
	private String obj_id;
	private String obj_type;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getCreated_user_gender() {
		return created_user_gender;
	}

	public String getCreated_user_id() {
		return created_user_id;
	}

	public String getCreated_user_nick() {
		return created_user_nick;
	}

	public String getCreated_user_vip() {
		return created_user_vip;
	}

	public String getFeed_id() {
		return feed_id;
	}

	public String getObj_id() {
		return obj_id;
	}

	public String getObj_type() {
		return obj_type;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setCreated_user_gender(String created_user_gender) {
		this.created_user_gender = created_user_gender;
	}

	public void setCreated_user_id(String created_user_id) {
		this.created_user_id = created_user_id;
	}

	public void setCreated_user_nick(String created_user_nick) {
		this.created_user_nick = created_user_nick;
	}

	public void setCreated_user_vip(String created_user_vip) {
		this.created_user_vip = created_user_vip;
	}

	public void setFeed_id(String feed_id) {
		this.feed_id = feed_id;
	}

	public void setObj_id(String obj_id) {
		this.obj_id = obj_id;
	}

	public void setObj_type(String obj_type) {
		this.obj_type = obj_type;
	}

}
