/*
 * Serializable holder for a playlist with its cover sizes, title, brief, tags, counters, location
 * fields, distance and the owner's profile values, plus a nested User in user_data. Counters such
 * as hits and total_listen are strings, so sums or sorting need parsing first. playlist_id is a
 * String while user_id is an int, unlike PlayListCollection where both are ints. Getters return
 * the stored values unchanged; nothing is computed.
 */
package com.ixlevo.tingshuo.model.playlist;

import com.ixlevo.tingshuo.model.user.User;

import java.io.Serializable;

/**
 * Serialization also writes user_data, so it succeeds only if the User held there can be
 * serialized; with no serialVersionUID declared, field changes alter the derived id.
 */
public class PlayListObject implements Serializable {
	private String avatar_small;
	private String brief;
	private String city;
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	/**
	 * distance is plain text; this class neither computes nor formats it.
	 */
	private String distance;
	private String district;
	private String gender;
	/**
	 * hits and the total_ counters are strings, so an absent count is null rather than 0, and
	 * comparisons must parse them.
	 */
	private String hits;
	private String nick;
	private String person_sign;
	private String playlist_id;
	private String province;// 省份
	/**
	 * tags is a single string; any splitting into separate tags is left to callers.
	 */
	private String tags;
	private String title;
	private String total_comment;
	private String total_listen;
	private String total_support;
	/**
	 * Held by reference, so changes made through the User returned by getUser_data show up in this
	 * object too.
	 */
	private User user_data; // 用户信息
	/**
	 * user_id is an int and may disagree with any id inside user_data; nothing here keeps the two
	 * in step.
	 */
	private int user_id;
	private String vip;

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

	public String getHits() {
		return hits;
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

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_comment() {
		return total_comment;
	}

	public String getTotal_listen() {
		return total_listen;
	}

	public String getTotal_support() {
		return total_support;
	}

	public User getUser_data() {
		return user_data;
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

	public void setHits(String hits) {
		this.hits = hits;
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

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_comment(String total_comment) {
		this.total_comment = total_comment;
	}

	public void setTotal_listen(String total_listen) {
		this.total_listen = total_listen;
	}

	public void setTotal_support(String total_support) {
		this.total_support = total_support;
	}

	public void setUser_data(User user_data) {
		this.user_data = user_data;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

}
