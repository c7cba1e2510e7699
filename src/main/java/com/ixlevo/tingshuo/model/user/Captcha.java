package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

/**
 * A verification code sent to a phone or mail box, and how many seconds it is valid.
 */
public class Captcha implements Serializable {
	private String code;
	/**
	 * The validity, in seconds, is kept as text; parse it before timing.
	 */
	private String validity;
	private String mobile;
	private String email;

	public String getCode() {
		return code;
	}

	public String getValidity() {
		return validity;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}
}
