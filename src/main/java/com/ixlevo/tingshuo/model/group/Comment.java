package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

/**
 * A comment (an item of "comments").
 */
public class Comment implements Serializable {
	private int comment_id;
	private int user_id;
	private String nick;
	private String avatar_small;
	private String user_gender;
	private String user_vip;
	private String content;
	private String created_at;

	public int getComment_id() {
		return comment_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getNick() {
		return nick;
	}

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getUser_gender() {
		return user_gender;
	}

	public String getUser_vip() {
		return user_vip;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}
}
