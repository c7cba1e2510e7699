package com.ixlevo.tingshuo.model;

/**
 * A reply from the server: the body when the request went through, else the failure text.
 */
public class Result {
	private boolean success;
	/**
	 * Holds the body when isSuccess() is true and the failure text otherwise; check isSuccess()
	 * before casting.
	 */
	private Object obj;

	public Result(boolean success, Object obj) {
		this.success = success;
		this.obj = obj;
	}

	public boolean isSuccess() {
		return success;
	}

	public Object getObj() {
		return obj;
	}
}
