/*
 * Serializable holder for a playlist record merged with its author's data: playlist fields such as
 * title, tags, covers and counters, plus the user's nick, avatar, birth, gender, vip and
 * verification values. It carries two separate identifiers, the int id and the String playlist_id,
 * and nothing ties them together. Types are mixed: user_gender and is_default are ints,
 * weibo_verified is a boolean, and counters and dates are strings.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.io.Serializable;

/**
 * With no serialVersionUID, the JVM computes one from the class shape, so adding, removing or
 * retyping a field breaks reading objects serialized before.
 */
public class PlaylistMsg implements Serializable {
	private String avatar_small;
	private String brief;
	private String cover_large;
	private String cover_middle;
	private String cover_small;
	private String created_at;
	private String hits;
	private String huanxin_username;
	/**
	 * id is an int distinct from the String playlist_id; an unset id reads as 0, which cannot be
	 * told apart from a real 0.
	 */
	private int id;
	/**
	 * is_default is an int, not a boolean, so callers compare it to a number; it reads 0 until
	 * set.
	 */
	private int is_default;
	private String nick;
	private String playlist_id;
	private String tags;
	private String title;
	private String total_collection;
	private String total_comment;
	private String total_support;
	/**
	 * user_birth_at stays as text; any age or date logic must parse it and handle null.
	 */
	private String user_birth_at;
	/**
	 * user_gender is an int here while other classes in this package store gender as a String, so
	 * shared display code needs a conversion.
	 */
	private int user_gender;
	private String user_id;
	private String user_vip;
	private String verified_reason;
	/**
	 * As a primitive boolean it defaults to false, and its getter is named isWeibo_verified rather
	 * than starting with get.
	 */
	private boolean weibo_verified;
	/**
	 * weibo_verified_type and verified_reason are set independently of weibo_verified; nothing
	 * forces them to be empty when it is false.
	 */
	private String weibo_verified_type;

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

	public String getHits() {
		return hits;
	}

	public String getHuanxin_username() {
		return huanxin_username;
	}

	public int getId() {
		return id;
	}

	public int getIs_default() {
		return is_default;
	}

	public String getNick() {
		return nick;
	}

	public String getPlaylist_id() {
		return playlist_id;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_collection() {
		return total_collection;
	}

	public String getTotal_comment() {
		return total_comment;
	}

	public String getTotal_support() {
		return total_support;
	}

	public String getUser_birth_at() {
		return user_birth_at;
	}

	public int getUser_gender() {
		return user_gender;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_vip() {
		return user_vip;
	}

	public String getVerified_reason() {
		return verified_reason;
	}

	public String getWeibo_verified_type() {
		return weibo_verified_type;
	}

	public boolean isWeibo_verified() {
		return weibo_verified;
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

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setHuanxin_username(String huanxin_username) {
		this.huanxin_username = huanxin_username;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_default(int is_default) {
		this.is_default = is_default;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPlaylist_id(String playlist_id) {
		this.playlist_id = playlist_id;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_collection(String total_collection) {
		this.total_collection = total_collection;
	}

	public void setTotal_comment(String total_comment) {
		this.total_comment = total_comment;
	}

	public void setTotal_support(String total_support) {
		this.total_support = total_support;
	}

	public void setUser_birth_at(String user_birth_at) {
		this.user_birth_at = user_birth_at;
	}

	public void setUser_gender(int user_gender) {
		this.user_gender = user_gender;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_vip(String user_vip) {
		this.user_vip = user_vip;
	}

	public void setVerified_reason(String verified_reason) {
		this.verified_reason = verified_reason;
	}

	public void setWeibo_verified(boolean weibo_verified) {
		this.weibo_verified = weibo_verified;
	}

	public void setWeibo_verified_type(String weibo_verified_type) {
		this.weibo_verified_type = weibo_verified_type;
	}

}
