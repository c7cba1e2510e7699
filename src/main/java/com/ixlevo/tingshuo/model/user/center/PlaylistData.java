/*
 * Carries one playlist's details: id, title, brief, three cover image strings by size, creation
 * time as text, a default marker, and song and listen counts. Each accessor reads or writes a
 * single field without checks, so int fields read as 0 and string fields as null until they are
 * set. UserCenter keeps a list of these.
 */
package com.ixlevo.tingshuo.model.user.center;

import java.io.Serializable;

public class PlaylistData implements Serializable {
	private String brief; 
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	/**
	 * Kept as raw text; this class does no date parsing or formatting.
	 */
	private String created_at; 
	/**
	 * Stored as an int rather than a boolean, and nothing here limits it to 0 or 1.
	 */
	private int is_default;
	private int playlist_id; 
	private int song_count; 
	private String title;
	private int total_listen; 
	public String getBrief() {
		return brief;
	}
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
	public int getSong_count() {
		return song_count;
	}
	public String getTitle() {
		return title;
	}
	public int getTotal_listen() {
		return total_listen;
	}
	public void setBrief(String brief) {
		this.brief = brief;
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
	public void setSong_count(int song_count) {
		this.song_count = song_count;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTotal_listen(int total_listen) {
		this.total_listen = total_listen;
	} 
	
	
}
