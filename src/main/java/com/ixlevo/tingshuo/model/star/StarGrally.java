/*
 * Serializable bean for one gallery entry, with ad identifiers, a title and brief, three image
 * addresses of different sizes, a link, a hit count, a blank flag, a related id and type, and a
 * code. Every field is a String and is stored exactly as set.
 */
package com.ixlevo.tingshuo.model.star;

import java.io.Serializable;

/**
 * 明星相册
 *
 */
public class StarGrally implements Serializable{
	private String ads_type;
	private String ads_id;
	private String image_origin_url;
	private String brief;
	private String link_url;
	private String image_small_url;
	private String image_url;
	private String title;
	/**
	 * hits is text, so comparing it as a string puts "9" after "10"; parse it to a number before
	 * sorting or adding.
	 */
	private String hits;
	/**
	 * is_blank is a String rather than a boolean, so callers have to compare its text value
	 * themselves.
	 */
	private String is_blank;
	/**
	 * related_id is only meaningful together with related_type; the bean stores each on its own
	 * and does not check that both are present.
	 */
	private String related_id;
	private String related_type;
	private String code;

	public String getAds_type() {
		return ads_type;
	}
	public void setAds_type(String ads_type) {
		this.ads_type = ads_type;
	}
	public String getAds_id() {
		return ads_id;
	}
	public void setAds_id(String ads_id) {
		this.ads_id = ads_id;
	}
	public String getImage_origin_url() {
		return image_origin_url;
	}
	public void setImage_origin_url(String image_origin_url) {
		this.image_origin_url = image_origin_url;
	}
	public String getBrief() {
		return brief;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public String getLink_url() {
		return link_url;
	}
	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}
	public String getImage_small_url() {
		return image_small_url;
	}
	public void setImage_small_url(String image_small_url) {
		this.image_small_url = image_small_url;
	}
	public String getImage_url() {
		return image_url;
	}
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getHits() {
		return hits;
	}
	public void setHits(String hits) {
		this.hits = hits;
	}
	public String getIs_blank() {
		return is_blank;
	}
	public void setIs_blank(String is_blank) {
		this.is_blank = is_blank;
	}
	public String getRelated_id() {
		return related_id;
	}
	public void setRelated_id(String related_id) {
		this.related_id = related_id;
	}
	public String getRelated_type() {
		return related_type;
	}
	public void setRelated_type(String related_type) {
		this.related_type = related_type;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
}
