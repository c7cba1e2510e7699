/*
 * Describes one photo wall entry: its id, its creation time as text, and three picture strings in
 * large, middle and small sizes. Accessors read and write single fields without checks, and
 * UserCenter keeps these entries in a list.
 */
package com.ixlevo.tingshuo.model.user.center;

import java.io.Serializable;

public class UserWall implements Serializable {
	private String created_at;
	private String large_pic;
	private String middle_pic; 
	private String small_pic; 
	/**
	 * An int id that reads as 0 until setWall_id is called.
	 */
	private int wall_id;
	public String getCreated_at() {
		return created_at;
	}
	public String getLarge_pic() {
		return large_pic;
	}
	public String getMiddle_pic() {
		return middle_pic;
	}
	public String getSmall_pic() {
		return small_pic;
	}
	public int getWall_id() {
		return wall_id;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public void setLarge_pic(String large_pic) {
		this.large_pic = large_pic;
	}
	public void setMiddle_pic(String middle_pic) {
		this.middle_pic = middle_pic;
	}
	public void setSmall_pic(String small_pic) {
		this.small_pic = small_pic;
	}
	public void setWall_id(int wall_id) {
		this.wall_id = wall_id;
	} 
	
	
}
