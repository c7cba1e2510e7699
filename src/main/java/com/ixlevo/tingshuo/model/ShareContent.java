/*
 * Describes one share and is Serializable, so it can go into an Intent extra. Setters fill every
 * field, but only title, content, url and imageUrl can be read back through getters.
 */
package com.ixlevo.tingshuo.model;

import java.io.Serializable;

/**
 * What is shared: its type ("app", "playlist", ...), texts, link and picture.
 */
public class ShareContent implements Serializable {
	/**
	 * type is a free String such as "app" or "playlist"; nothing here checks it against the ids
	 * set below.
	 */
	private String type;
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	private String playlistId;
	private String ticketId;
	private String songId;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public void setSongId(String songId) {
		this.songId = songId;
	}
}
