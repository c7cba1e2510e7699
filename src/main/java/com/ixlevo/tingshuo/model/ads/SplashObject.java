/*
 * Wraps one Splash with string fields for a newness flag, a message and a status; serializing it
 * also serializes the held Splash, which is itself Serializable.
 */
package com.ixlevo.tingshuo.model.ads;

import java.io.Serializable;

public class SplashObject implements Serializable {

	private String is_new;
	private String resMsg;
	/**
	 * Null until setSplash runs; getSplash hands back that same instance.
	 */
	private Splash splash;
	private String status;

	public String getIs_new() {
		return is_new;
	}

	public String getResMsg() {
		return resMsg;
	}

	public Splash getSplash() {
		return splash;
	}

	public String getStatus() {
		return status;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setSplash(Splash splash) {
		this.splash = splash;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
