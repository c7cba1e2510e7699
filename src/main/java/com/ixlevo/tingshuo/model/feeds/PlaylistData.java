/*
 * Describes one playlist: three cover image links by size, creation time, title, an int id and an
 * int is_default value, all behind plain accessors with no checks.
 */
package com.ixlevo.tingshuo.model.feeds;

import java.io.Serializable;

public class PlaylistData implements Serializable {
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	/**
	 * Stored as an int rather than a boolean; the class does not restrict it to 0 or 1, so any int
	 * set here is returned unchanged.
	 */
	private int is_default;
	private int playlist_id;
	private String title;

	public String getCover_large() {
		return cover_large;
	}

	public String getCover_middle() {
		return cover_middle;
	}

	public String getCover_small() {
		return cover_small;
	}

	public String getCreated_at() {
		return created_at;
	}

	public int getIs_default() {
		return is_default;
	}

	public int getPlaylist_id() {
		return playlist_id;
	}

	public String getTitle() {
		return title;
	}

	public void setCover_large(String cover_large) {
		this.cover_large = cover_large;
	}

	public void setCover_middle(String cover_middle) {
		this.cover_middle = cover_middle;
	}

	public void setCover_small(String cover_small) {
		this.cover_small = cover_small;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public void setPlaylist_id(int playlist_id) {
		this.playlist_id = playlist_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
