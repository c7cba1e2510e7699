/*
 * Holds a short summary of one user: id, nickname, small avatar, birthday and signature strings,
 * vip and gender codes, and a Weibo verification flag with its type. Every field has one getter
 * and one setter that read or store it as given, with no checks, so null strings and any int value
 * are kept. Because it is Serializable, an instance can be put into an Intent extra or a Bundle.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class UserSurround implements Serializable{

	private String user_id; //用户ID
	private String nick;	//用户昵称
	private String avatar_small;	//小头像
	private String birth_at;	//生日
	private String person_sign;		//个人签名
	/**
	 * Kept as an int here, while UserData stores vip as a String.
	 */
	private int vip;    
	private int gender;  //性别
	private boolean weibo_verified;
	private int weibo_verified_type;
	
	public String getAvatar_small() {
		return avatar_small;
	}
	public String getBirth_at() {
		return birth_at;
	}
	public int getGender() {
		return gender;
	}
	public String getNick() {
		return nick;
	}
	public String getPerson_sign() {
		return person_sign;
	}
	public String getUser_id() {
		return user_id;
	}
	public int getVip() {
		return vip;
	}
	public int getWeibo_verified_type() {
		return weibo_verified_type;
	}
	public boolean isWeibo_verified() {
		return weibo_verified;
	}
	public void setAvatar_small(String avatar_small) {
		this.avatar_small = avatar_small;
	}
	public void setBirth_at(String birth_at) {
		this.birth_at = birth_at;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setPerson_sign(String person_sign) {
		this.person_sign = person_sign;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public void setWeibo_verified(boolean weibo_verified) {
		this.weibo_verified = weibo_verified;
	}
	public void setWeibo_verified_type(int weibo_verified_type) {
		this.weibo_verified_type = weibo_verified_type;
	}


	
	
}
