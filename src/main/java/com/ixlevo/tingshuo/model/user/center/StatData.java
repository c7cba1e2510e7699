/*
 * Groups nine per-user counters (fans, follow, friends, gift, groups, love, photoWall, playlist
 * and sms) as plain ints for UserCenter. Each getter and setter touches one field with no
 * validation, so negative values are stored as given and unset counters read as 0.
 */
package com.ixlevo.tingshuo.model.user.center;

import java.io.Serializable;

public class StatData implements Serializable {
	/**
	 * Every counter is an int, so it cannot hold a count above 2147483647.
	 */
	private int fans_count;
	private int follow_count;
	private int friends_count;
	private int gift_count;
	private int groups_count;
	private int love_count;
	private int photoWall_count;
	private int playlist_count;
	private int sms_count;
	/**
	 * Getters return the stored value directly, and no counter is computed from another;
	 * friends_count, for example, is not derived from fans_count or follow_count.
	 */
	public int getFans_count() {
		return fans_count;
	}
	public int getFollow_count() {
		return follow_count;
	}
	public int getFriends_count() {
		return friends_count;
	}
	public int getGift_count() {
		return gift_count;
	}
	public int getGroups_count() {
		return groups_count;
	}
	public int getLove_count() {
		return love_count;
	}
	public int getPhotoWall_count() {
		return photoWall_count;
	}
	public int getPlaylist_count() {
		return playlist_count;
	}
	public int getSms_count() {
		return sms_count;
	}
	public void setFans_count(int fans_count) {
		this.fans_count = fans_count;
	}
	public void setFollow_count(int follow_count) {
		this.follow_count = follow_count;
	}
	public void setFriends_count(int friends_count) {
		this.friends_count = friends_count;
	}
	public void setGift_count(int gift_count) {
		this.gift_count = gift_count;
	}
	public void setGroups_count(int groups_count) {
		this.groups_count = groups_count;
	}
	public void setLove_count(int love_count) {
		this.love_count = love_count;
	}
	public void setPhotoWall_count(int photoWall_count) {
		this.photoWall_count = photoWall_count;
	}
	public void setPlaylist_count(int playlist_count) {
		this.playlist_count = playlist_count;
	}
	public void setSms_count(int sms_count) {
		this.sms_count = sms_count;
	}
	
	
}
