package com.ixlevo.tingshuo.model.ui;

import android.graphics.Bitmap;

/**
 * A background picture to choose: its asset path and the decoded picture.
 */
public class BgEntity {
	/**
	 * bitmap is null until setBitmap is called.
	 */
	private String path;
	private Bitmap bitmap;

	public String getPath() {
		return path;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
