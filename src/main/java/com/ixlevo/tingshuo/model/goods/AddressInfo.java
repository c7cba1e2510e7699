/*
 * Holds one delivery address and is Serializable, so it can go into an Intent extra.
 */
package com.ixlevo.tingshuo.model.goods;

import java.io.Serializable;

/**
 * A delivery address; is_default is "1" for the default one.
 */
public class AddressInfo implements Serializable {
	private String address_id;
	private String area_id;
	private String address_name;
	private String full_address;
	private String contacts;
	private String mobile;
	private String postal;
	/**
	 * is_default is a String flag, so compare it with "1", not as a boolean. address_id,
	 * full_address and is_default have no setters, so code that edits an address can change
	 * area_id, address_name, contacts, mobile and postal but never these three.
	 */
	private String is_default;

	public String getAddress_id() {
		return address_id;
	}

	public String getArea_id() {
		return area_id;
	}

	public String getAddress_name() {
		return address_name;
	}

	public String getFull_address() {
		return full_address;
	}

	public String getContacts() {
		return contacts;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPostal() {
		return postal;
	}

	public String getIs_default() {
		return is_default;
	}

	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPostal(String postal) {
		this.postal = postal;
	}
}
