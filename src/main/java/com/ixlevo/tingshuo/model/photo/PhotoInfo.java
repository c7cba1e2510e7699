/*
 * Holds one gallery picture's id and two paths; Serializable so it can go into an Intent extra.
 */
package com.ixlevo.tingshuo.model.photo;

import java.io.Serializable;

/**
 * A picture of the phone's gallery.
 */
public class PhotoInfo implements Serializable {
	private int image_id;
	/**
	 * path_file and path_absolute are set separately; nothing here derives one from the other.
	 */
	private String path_file;
	private String path_absolute;

	public int getImage_id() {
		return image_id;
	}

	public String getPath_file() {
		return path_file;
	}

	public String getPath_absolute() {
		return path_absolute;
	}

	public void setImage_id(int image_id) {
		this.image_id = image_id;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}
}
