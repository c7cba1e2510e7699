/*
 * Serializable record of one group: title, board_color and exp as strings, and the two ids, level
 * and both totals as ints.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

public class Group implements Serializable
{
	private String board_color;
	private int created_user_id;
	/**
	 * Kept as a String, unlike the int level beside it.
	 */
	private String exp;
	private int group_id;
	private int level;
	private String title;
	private int total_topic;
	private int total_user;

	/**
	 * Leaves every field at its Java default: all ints 0 and all strings null.
	 */
	public Group() {

	}

	/**
	 * Sets only title and board_color; group_id, created_user_id, level, total_topic and
	 * total_user stay 0 and exp stays null, so new Group("A", "B").getGroup_id() returns 0 until
	 * setGroup_id runs.
	 */
	public Group(String title, String board_color) {
		this.title = title;
		this.board_color = board_color;

	}

	public String getBoard_color() {
		return board_color;
	}

	public int getCreated_user_id() {
		return created_user_id;
	}

	public String getExp() {
		return exp;
	}

	public int getGroup_id() {
		return group_id;
	}

	public int getLevel() {
		return level;
	}

	public String getTitle() {
		return title;
	}

	public int getTotal_topic() {
		return total_topic;
	}

	public int getTotal_user() {
		return total_user;
	}

	public void setBoard_color(String boardColor) {
		board_color = boardColor;
	}

	public void setCreated_user_id(int createdUserId) {
		created_user_id = createdUserId;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public void setGroup_id(int groupId) {
		group_id = groupId;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_topic(int totalTopic) {
		total_topic = totalTopic;
	}

	public void setTotal_user(int totalUser) {
		total_user = totalUser;
	}
}
