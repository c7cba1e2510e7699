package com.ixlevo.tingshuo.model.user;

/**
 * Who sells a goods item.
 */
public class Seller {
	private String nick;
	/**
	 * Read-only: there are no setters.
	 */
	private String avatar;

	public String getNick() {
		return nick;
	}

	public String getAvatar() {
		return avatar;
	}
}
