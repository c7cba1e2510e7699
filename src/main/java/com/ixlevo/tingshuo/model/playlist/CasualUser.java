/*
 * Plain holder for a user's id, nick, gender, avatar_small and map coordinates, all kept as
 * strings with no parsing or checks.
 */
package com.ixlevo.tingshuo.model.playlist;

public class CasualUser {
	private String avatar_small;
	private String gender;
	private String id;
	/**
	 * map_lat and map_lng are stored as text, so any numeric use needs parsing and a null check
	 * first.
	 */
	private String map_lat;
	private String map_lng;
	private String nick;

	public String getAvatar_small() {
		return avatar_small;
	}

	public String getGender() {
		return gender;
	}

	public String getId() {
		return id;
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

	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setId(String id) {
		this.id = id;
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

}
