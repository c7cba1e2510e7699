/*
 * Pairs a nickname with an item's text content; both are strings that stay null until their
 * setters run.
 */
package com.ixlevo.tingshuo.model.actives;

public class Signedwinnings {
	private String item_content;
	private String nick;

	public String getItem_content() {
		return item_content;
	}

	public String getNick() {
		return nick;
	}

	public void setItem_content(String item_content) {
		this.item_content = item_content;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

}
