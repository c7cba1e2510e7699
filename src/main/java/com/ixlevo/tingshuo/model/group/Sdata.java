/*
 * Serializable holder for twenty-four String fields, each with a getter and setter that store and
 * return the value as given, with no parsing or checks. The fields form loose groups: a base
 * picture with three size variants plus album, singer and playlist pictures; place names with map
 * coordinates; song and playlist details; and a title, description, creation time and user id. A
 * PateOfList holds one through its sdata field, so it is serialized along with that item.
 */
package com.ixlevo.tingshuo.model.group;

import java.io.Serializable;

public class Sdata implements Serializable
{

	private String album_pic;
	private String city;
	/**
	 * Kept as raw text; this class does no date parsing or formatting.
	 */
	private String created_at;

	private String description;

	private String district;
	private String is_crbt;
	private String lrc_url;
	/**
	 * map_lat and map_lng are stored as text, not numbers, so any numeric use needs a parse by the
	 * caller, and malformed values are not caught here.
	 */
	private String map_lat;
	private String map_lng;
	/**
	 * pic and its large, middle and small variants are four independent fields; setting one leaves
	 * the others unchanged, so nothing here keeps them consistent.
	 */
	private String pic;
	private String pic_large;

	private String pic_middle;
	private String pic_small;
	private String playlist_cover;
	private String playlist_id;
	private String playlist_title;
	private String province;
	private String singer_names;
	private String singer_pic;
	/**
	 * song_id, playlist_id and user_id are Strings, unlike the int ids in PateOfList and Group, so
	 * matching them against those values needs a conversion.
	 */
	private String song_id;
	private String stream_url;
	private String street;
	private String title;
	private String user_id;

	public String getAlbum_pic() {
		return album_pic;
	}

	public String getCity() {
		return city;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getDescription() {
		return description;
	}

	public String getDistrict() {
		return district;
	}

	public String getIs_crbt() {
		return is_crbt;
	}

	public String getLrc_url() {
		return lrc_url;
	}

	public String getMap_lat() {
		return map_lat;
	}

	public String getMap_lng() {
		return map_lng;
	}

	public String getPic() {
		return pic;
	}

	public String getPic_large() {
		return pic_large;
	}

	public String getPic_middle() {
		return pic_middle;
	}

	public String getPic_small() {
		return pic_small;
	}

	public String getPlaylist_cover() {
		return playlist_cover;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public String getPlaylist_title() {
		return playlist_title;
	}

	public String getProvince() {
		return province;
	}

	public String getSinger_names() {
		return singer_names;
	}

	public String getSinger_pic() {
		return singer_pic;
	}

	public String getSong_id() {
		return song_id;
	}

	public String getStream_url() {
		return stream_url;
	}

	public String getStreet() {
		return street;
	}

	public String getTitle() {
		return title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setAlbum_pic(String album_pic) {
		this.album_pic = album_pic;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setIs_crbt(String is_crbt) {
		this.is_crbt = is_crbt;
	}

	public void setLrc_url(String lrc_url) {
		this.lrc_url = lrc_url;
	}

	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}

	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPic_large(String pic_large) {
		this.pic_large = pic_large;
	}

	public void setPic_middle(String pic_middle) {
		this.pic_middle = pic_middle;
	}

	public void setPic_small(String pic_small) {
		this.pic_small = pic_small;
	}

	public void setPlaylist_cover(String playlist_cover) {
		this.playlist_cover = playlist_cover;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	public void setPlaylist_title(String playlist_title) {
		this.playlist_title = playlist_title;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSinger_names(String singer_names) {
		this.singer_names = singer_names;
	}

	public void setSinger_pic(String singer_pic) {
		this.singer_pic = singer_pic;
	}

	public void setSong_id(String song_id) {
		this.song_id = song_id;
	}

	public void setStream_url(String stream_url) {
		this.stream_url = stream_url;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
}
