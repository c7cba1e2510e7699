/*
 * Holds one news item: an id, title, icon, image and local source strings, and an int local flag.
 */
package com.ixlevo.tingshuo.model.vo;

public class News {
	private String title;
	private String iconSrc;
	private String imageSrc;

	private String localSrc;
	private int id;
	private int localFlg;

	/**
	 * Sets every string to "0" and localFlg to 0, so getters return "0" rather than null until a
	 * setter runs; id keeps its default of 0.
	 */
	public News() {
		this.title = "0";
		this.iconSrc = "0";
		this.imageSrc = "0";
		this.localSrc = "0";
		this.localFlg = 0;
	}

	/**
	 * Copies all six arguments as given, including nulls.
	 */
	public News(int id, String title, String iconSrc, String imageSrc, String localSrc, int localFlg) {
		this.id = id;
		this.title = title;
		this.iconSrc = iconSrc;
		this.imageSrc = imageSrc;
		this.localSrc = localSrc;
		this.localFlg = localFlg;
	}

	public String getIconSrc() {
		return iconSrc;
	}

	public int getId() {
		return id;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public int getLocalFlg() {
		return localFlg;
	}

	public String getLocalSrc() {
		return localSrc;
	}

	public String getTitle() {
		return title;
	}

	public void setIconSrc(String iconSrc) {
		this.iconSrc = iconSrc;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

	public void setLocalFlg(int localFlg) {
		this.localFlg = localFlg;
	}

	public void setLocalSrc(String localSrc) {
		this.localSrc = localSrc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
