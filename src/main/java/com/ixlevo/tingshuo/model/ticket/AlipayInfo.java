/*
 * Plain container for payment settings: app, partner and seller ids, a notify address, and a
 * private and a public key. The getters return the stored strings as they are, with no decoding or
 * format check.
 */
package com.ixlevo.tingshuo.model.ticket;

/**
 * 支付宝配置信息
 * 
 */
public class AlipayInfo {
	private String app_id;
	private String partner_id;
	private String seller_id;
	private String notify_url;
	private String private_key;
	private String public_key;

	public String getApp_id() {
		return app_id;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getPartner_id() {
		return partner_id;
	}

	public String getPrivate_key() {
		return private_key;
	}

	public String getPublic_key() {
		return public_key;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setPartner_id(String partner_id) {
		this.partner_id = partner_id;
	}

	public void setPrivate_key(String private_key) {
		this.private_key = private_key;
	}

	public void setPublic_key(String public_key) {
		this.public_key = public_key;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

}
