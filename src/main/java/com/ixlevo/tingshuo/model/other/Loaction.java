/*
 * Holds a picked place's point and address parts and is Serializable, so PublishLocationActivity
 * can receive it as the "loaction" extra.
 */
package com.ixlevo.tingshuo.model.other;

import java.io.Serializable;

/**
 * A picked place: its point and address.
 */
public class Loaction implements Serializable {
	/**
	 * PublishLocationActivity sends pointX as map_lat and pointY as map_lng. Floats keep about
	 * seven significant digits, so near 31 the step between values is about 0.000002.
	 */
	private float pointX;
	private float pointY;
	private String province;
	private String city;
	private String district;
	private String street;
	/**
	 * PublishLocationActivity shows discribe after a space behind the joined address and sends it
	 * as "description".
	 */
	private String discribe;

	public float getPointX() {
		return pointX;
	}

	public float getPointY() {
		return pointY;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getDiscribe() {
		return discribe;
	}

	public void setPointX(float pointX) {
		this.pointX = pointX;
	}

	public void setPointY(float pointY) {
		this.pointY = pointY;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setDiscribe(String discribe) {
		this.discribe = discribe;
	}
}
