/*
 * Serializable record for one e-ticket code with expiry and use times and their two status
 * strings. Field names mirror the sample keys above, so renaming one separates it from its key.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

/**
 * 电子票编码信息
 * 
 */
public class TCodes implements Serializable {
	/**
	 * "tcode": "75774", "expired_at": "2014-06-21 16:02:37", "expired_status":
	 * "0", "used_at": "2014-06-19 19:20:36", "used_status": "1"
	 */
	private String tcode;
	private String expired_at;
	/**
	 * The status strings sit beside the times with nothing linking them; a used_status of "1" does
	 * not force used_at to be set, so check each field on its own.
	 */
	private String expired_status;
	private String used_at;
	private String used_status;

	public String getExpired_at() {
		return expired_at;
	}

	public String getExpired_status() {
		return expired_status;
	}

	public String getTcode() {
		return tcode;
	}

	public String getUsed_at() {
		return used_at;
	}

	public String getUsed_status() {
		return used_status;
	}

	public void setExpired_at(String expired_at) {
		this.expired_at = expired_at;
	}

	public void setExpired_status(String expired_status) {
		this.expired_status = expired_status;
	}

	public void setTcode(String tcode) {
		this.tcode = tcode;
	}

	public void setUsed_at(String used_at) {
		this.used_at = used_at;
	}

	public void setUsed_status(String used_status) {
		this.used_status = used_status;
	}

}
