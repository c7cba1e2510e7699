/*
 * Stores one splash entry: creation time, picture and title as strings and an int id, all reached
 * through plain accessors.
 */
package com.ixlevo.tingshuo.model.ads;

import java.io.Serializable;

public class Splash implements Serializable {
	private String created_at;
	private String pic;
	/**
	 * The explicit zero matches the int default, so an unset id reads as 0, the same as a real id
	 * of 0.
	 */
	private int splash_id = 0;
	private String title;

	public String getCreated_at() {
		return created_at;
	}

	public String getPic() {
		return pic;
	}

	public int getSplash_id() {
		return splash_id;
	}

	public String getTitle() {
		return title;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setSplash_id(int splash_id) {
		this.splash_id = splash_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
