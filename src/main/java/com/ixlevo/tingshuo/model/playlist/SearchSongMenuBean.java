/*
 * Serializable holder for one playlist search hit: the playlist's id, title, brief, cover sizes,
 * total_listen and creation time, with the owner's id, nick, gender, person_sign, avatar and
 * location values (province, city, district, map_lat, map_lng, distance). All fields are Strings
 * and start as null; nothing is parsed, validated or derived. It shares most field names with
 * PlayListObject but keeps user_id as a String where that class uses an int.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
 * fields makes earlier serialized copies unreadable.
 */
public class SearchSongMenuBean implements Serializable {
	private String avatar_small;
	private String brief;
	private String city;
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	/**
	 * distance is stored apart from map_lat and map_lng; this class never computes one from the
	 * others, so they may disagree.
	 */
	private String distance;
	private String district;
	private String gender;
	private String map_lat;
	private String map_lng;
	private String nick;
	private String person_sign;
	private String playlist_id;
	private String province;
	private String title;
	/**
	 * total_listen is a String, so plain string order ranks "100" before "20"; parse it before
	 * sorting.
	 */
	private String total_listen;
	private String user_id;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getBrief() {
		return brief;
	}

	public String getCity() {
		return city;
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

	public String getDistance() {
		return distance;
	}

	public String getDistrict() {
		return district;
	}

	public String getGender() {
		return gender;
	}

	public String getMap_lat() {
		return map_lat;
	}

	public String getMap_lng() {
		return map_lng;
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

	public String getProvince() {
		return province;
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

	public void setCity(String city) {
		this.city = city;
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

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}

	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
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

	public void setProvince(String province) {
		this.province = province;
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
