/*
 * Serializable holder for one playlist: its ids, title, song count, three cover sizes and the
 * owning user's nick, avatar, gender, person_sign and vip value. The ids and the count are ints
 * while the rest are strings, so an unset int reads as 0 rather than null. Nothing is validated or
 * derived; each getter returns the last value set.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes earlier serialized instances unreadable.
 */
public class PlayListCollection implements Serializable {

	private String avatar_small;
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	private String gender;
	private String nick;
	private String person_sign;
	/**
	 * playlist_id and user_id are ints here but Strings in RelatedPlayList, and PlayListObject
	 * also keeps playlist_id as a String, so values moved between these classes need conversion.
	 */
	private int playlist_id;
	private int song_count;
	private String title;
	private int user_id;
	private String vip;

	public String getAvatar_small() {
		return avatar_small;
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

	public String getGender() {
		return gender;
	}

	public String getNick() {
		return nick;
	}

	public String getPerson_sign() {
		return person_sign;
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

	public int getUser_id() {
		return user_id;
	}

	public String getVip() {
		return vip;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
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

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPerson_sign(String person_sign) {
		this.person_sign = person_sign;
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

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

}
