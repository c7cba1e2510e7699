/*
 * Describes one advertisement as thirteen string fields covering identity, type, text, images,
 * link target and a related item, each exposed through a plain getter and setter. No field is
 * validated or converted, so counts and flags arrive and leave as text. Implementing Serializable
 * lets an instance be written out whole, since every field is a String.
 */
package com.ixlevo.tingshuo.model.ads;

import java.io.Serializable;

public class Advertise implements Serializable{

	private String ads_id;
	private String ads_type;
	private String brief;
	private String code;
	/**
	 * A count held as a String; callers must parse it before doing arithmetic, and a null or
	 * non-numeric value is not guarded against here.
	 */
	private String hits;
	/**
	 * The three image links in different sizes are kept independently; none is derived from
	 * another, so any may be null while the others are set.
	 */
	private String image_origin_url;
	private String image_small_url;
	private String image_url;
	private String is_blank;
	private String link_url;
	private String related_id;
	private String related_type;
	private String title;

	public String getAds_id() {
		return ads_id;
	}

	public String getAds_type() {
		return ads_type;
	}

	public String getBrief() {
		return brief;
	}

	public String getCode() {
		return code;
	}

	public String getHits() {
		return hits;
	}

	public String getImage_origin_url() {
		return image_origin_url;
	}

	public String getImage_small_url() {
		return image_small_url;
	}

	public String getImage_url() {
		return image_url;
	}

	public String getIs_blank() {
		return is_blank;
	}

	public String getLink_url() {
		return link_url;
	}

	public String getRelated_id() {
		return related_id;
	}

	public String getRelated_type() {
		return related_type;
	}

	public String getTitle() {
		return title;
	}

	public void setAds_id(String ads_id) {
		this.ads_id = ads_id;
	}

	public void setAds_type(String ads_type) {
		this.ads_type = ads_type;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHits(String hits) {
		this.hits = hits;
	}

	public void setImage_origin_url(String image_origin_url) {
		this.image_origin_url = image_origin_url;
	}

	public void setImage_small_url(String image_small_url) {
		this.image_small_url = image_small_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setIs_blank(String is_blank) {
		this.is_blank = is_blank;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public void setRelated_id(String related_id) {
		this.related_id = related_id;
	}

	public void setRelated_type(String related_type) {
		this.related_type = related_type;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
