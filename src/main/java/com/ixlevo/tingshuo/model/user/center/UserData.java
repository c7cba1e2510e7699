/*
 * Holds the full profile of one user: id, area, four avatar sizes, cover, birthday, gender, level,
 * nickname, signature, vip, relation, star and verification fields, plus huanxin_username. Each
 * accessor reads or writes one field as given, with no checks or conversions. An instance is the
 * userData part of UserCenter.
 */
package com.ixlevo.tingshuo.model.user.center;

import java.io.Serializable;

public class UserData implements Serializable {
	private String area_id; 
	/**
	 * The four avatar variants are separate strings, and setting one does not fill in the others.
	 */
	private String avatar_large;
	private String avatar_middle;
	private String avatar_origin;
	private String avatar_small;
	private String birth_at;
	/**
	 * A single cover string, unlike the three sized covers in PlaylistData.
	 */
	private String cover;	
	/**
	 * Gender and vip are Strings here but ints in UserSurround, so moving values between the two
	 * classes needs a conversion.
	 */
	private String gender;  
	private String huanxin_username;
	/**
	 * The id is an int, while UserSurround keeps user_id as a String.
	 */
	private int id;		
	/**
	 * An int flag, not a boolean, and its setter accepts any value.
	 */
	private int is_star;
	private String level;	
	private String nick; 	
	private String person_sign;	
	/**
	 * An int code that this class never interprets.
	 */
	private int relation; 
	private String verified_reason;
	private String vip;    
	/**
	 * Read through isWeibo_verified. weibo_verified_type is a separate int and is not checked
	 * against this flag.
	 */
	private boolean weibo_verified;	
	private int weibo_verified_type;
	public String getArea_id() {
		return area_id;
	}
	public String getAvatar_large() {
		return avatar_large;
	}
	public String getAvatar_middle() {
		return avatar_middle;
	}
	public String getAvatar_origin() {
		return avatar_origin;
	}
	public String getAvatar_small() {
		return avatar_small;
	}
	public String getBirth_at() {
		return birth_at;
	}
	public String getCover() {
		return cover;
	}
	public String getGender() {
		return gender;
	}
	public String getHuanxin_username() {
		return huanxin_username;
	}
	public int getId() {
		return id;
	}
	public int getIs_star() {
		return is_star;
	}
	public String getLevel() {
		return level;
	}
	public String getNick() {
		return nick;
	}
	public String getPerson_sign() {
		return person_sign;
	}
	public int getRelation() {
		return relation;
	}
	public String getVerified_reason() {
		return verified_reason;
	}
	public String getVip() {
		return vip;
	}
	public int getWeibo_verified_type() {
		return weibo_verified_type;
	}
	public boolean isWeibo_verified() {
		return weibo_verified;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public void setAvatar_large(String avatar_large) {
		this.avatar_large = avatar_large;
	}
	public void setAvatar_middle(String avatar_middle) {
		this.avatar_middle = avatar_middle;
	}
	public void setAvatar_origin(String avatar_origin) {
		this.avatar_origin = avatar_origin;
	}
	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}
	public void setBirth_at(String birth_at) {
		this.birth_at = birth_at;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHuanxin_username(String huanxin_username) {
		this.huanxin_username = huanxin_username;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIs_star(int is_star) {
		this.is_star = is_star;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setPerson_sign(String person_sign) {
		this.person_sign = person_sign;
	}
	public void setRelation(int relation) {
		this.relation = relation;
	}
	public void setVerified_reason(String verified_reason) {
		this.verified_reason = verified_reason;
	}
	public void setVip(String vip) {
		this.vip = vip;
	}
	public void setWeibo_verified(boolean weibo_verified) {
		this.weibo_verified = weibo_verified;
	}
	public void setWeibo_verified_type(int weibo_verified_type) {
		this.weibo_verified_type = weibo_verified_type;
	}

	
}
