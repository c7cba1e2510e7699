/*
 * Serializable summary of a singer in a concert: id, name, English name and picture address, all
 * plain strings.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

public class ConcertSingers implements Serializable{
	
	/**
	 * These four fields match the first four of Singer, but the two classes are separate types
	 * with no shared base.
	 */
	private String singer_id;
	private String singer_name;
	private String singer_en_name;
	private String singer_pic;
	public String getSinger_en_name() {
		return singer_en_name;
	}
	public String getSinger_id() {
		return singer_id;
	}
	public String getSinger_name() {
		return singer_name;
	}
	public String getSinger_pic() {
		return singer_pic;
	}
	public void setSinger_en_name(String singer_en_name) {
		this.singer_en_name = singer_en_name;
	}
	public void setSinger_id(String singer_id) {
		this.singer_id = singer_id;
	}
	public void setSinger_name(String singer_name) {
		this.singer_name = singer_name;
	}
	public void setSinger_pic(String singer_pic) {
		this.singer_pic = singer_pic;
	}
}
