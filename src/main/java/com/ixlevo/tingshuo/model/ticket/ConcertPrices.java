package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

/**
 * 演唱会价格
 * 
 */
public class ConcertPrices implements Serializable{

	/**
	 * price_id": "3", "price": "1080.00", "stock": "40",
	 * "is_booking_enabled": "0"
	 */
	private String price_id;
	/**
	 * Field names mirror the sample keys above, so renaming one separates it from its key. price
	 * stays text, so "900.00" sorts after "1080.00" as a string; parse before comparing.
	 */
	private String price;
	private String stock;
	/**
	 * A local selection flag that is not among the sample keys; it defaults to false until
	 * setSelected is called.
	 */
	private boolean isSelected;

	public String getPrice() {
		return price;
	}

	public String getPrice_id() {
		return price_id;
	}

	public String getStock() {
		return stock;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

}
