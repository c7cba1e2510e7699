/*
 * Holds one comment's writer nick, small avatar, text and creation time as Strings; Serializable
 * so it can go into an Intent extra.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

/**
 * A comment (an item of "comments").
 */
public class Comment implements Serializable {
	private String nick;
	private String avatar_small;
	private String content;
	private String created_at;

	public String getNick() {
		return nick;
	}

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}
}
