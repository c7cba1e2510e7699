/*
 * Reply to a registration: status, message and the new user's id, all Strings, read through
 * getters only.
 */
package com.ixlevo.tingshuo.model.user;

/**
 * The reply to a registration.
 */
public class RegisterReturn {
	private String status;
	private String resMsg;
	private String user_id;

	public String getStatus() {
		return status;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getUser_id() {
		return user_id;
	}
}
