/*
 * Serializable record of one list item: text fields, int ids and counters, and one nested Sdata
 * object. Because Sdata is also Serializable and every other field is a String or an int, a
 * PateOfList goes through Java serialization together with its sdata.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

public class PateOfList implements Serializable
{
	private String avatar_small;
	private String content;
	private String created_at;
	private int created_user_id;
	private int group_id;
	private String nick;
	/**
	 * Held by reference: getSdata returns the same object passed to setSdata, so later changes to
	 * it show through this item; it is null until set.
	 */
	private Sdata sdata;
	private String title;
	private int topic_id;
	/**
	 * Both counters are ints and start at 0; nothing here keeps them from going negative.
	 */
	private int total_comment;
	private int total_support;
	private int type;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public int getCreated_user_id() {
		return created_user_id;
	}

	public int getGroup_id() {
		return group_id;
	}

	public String getNick() {
		return nick;
	}

	public Sdata getSdata() {
		return sdata;
	}

	public String getTitle() {
		return title;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public int getTotal_comment() {
		return total_comment;
	}

	public int getTotal_support() {
		return total_support;
	}

	public int getType() {
		return type;
	}

	public void setAvatar_small(String avatarSmall) {
		avatar_small = avatarSmall;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setCreated_user_id(int createdUserId) {
		created_user_id = createdUserId;
	}

	public void setGroup_id(int groupId) {
		group_id = groupId;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setSdata(Sdata sdata) {
		this.sdata = sdata;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopic_id(int topicId) {
		topic_id = topicId;
	}

	public void setTotal_comment(int totalComment) {
		total_comment = totalComment;
	}

	/**
	 * Writes total_support, the value read back through getTotal_support.
	 */
	public void setTotal_suppor(int totalSuppor) {
		total_support = totalSuppor;
	}

	public void setType(int type) {
		this.type = type;
	}
}
