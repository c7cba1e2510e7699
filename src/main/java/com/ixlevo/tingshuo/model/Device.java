package com.ixlevo.tingshuo.model;

/**
 * The phone, sent as JSON in device_msg.
 */
public class Device {
	/**
	 * The model is set once in the constructor. There is no getter.
	 */
	private String model;

	public Device(String model) {
		this.model = model;
	}
}
