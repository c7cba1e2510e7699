/*
 * Holds one related playlist entry: ids, title, brief, three cover sizes, total_listen, creation
 * time and the owner's nick, gender, person_sign and avatar. Every field is a String, so unset
 * values read as null and numeric work needs parsing. It does not implement Serializable, unlike
 * PlayListObject and SearchSongMenuBean, so writing it with Java serialization fails where theirs
 * succeeds.
 */
package com.ixlevo.tingshuo.model.playlist;

public class RelatedPlayList {
	private String avatar_small;
	private String brief;
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	private String gender;
	private String nick;
	private String person_sign;
	/**
	 * playlist_id is a String here but an int in Song and PlayListCollection; convert before
	 * comparing ids across them.
	 */
	private String playlist_id;
	private String title;
	/**
	 * total_listen is text, so sorting it as a string puts "10" before "9".
	 */
	private String total_listen;
	private String user_id;

	public String getAvatar_small() {
		return avatar_small;
	}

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

	public String getGender() {
		return gender;
	}

	public String getNick() {
		return nick;
	}

	public String getPerson_sign() {
		return person_sign;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_listen() {
		return total_listen;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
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

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPerson_sign(String person_sign) {
		this.person_sign = person_sign;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_listen(String total_listen) {
		this.total_listen = total_listen;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
