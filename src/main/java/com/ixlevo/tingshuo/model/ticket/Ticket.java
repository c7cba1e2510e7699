/*
 * Concert listing entry with an id, cover, title, venue name and address, a price range, a play
 * time, a paid total and a sell type. Every field is a String, so prices and times need parsing
 * before use.
 */
package com.ixlevo.tingshuo.model.ticket;

/**
 * 演唱会信息
 */
public class Ticket {
	private String ticket_id;
	private String cover;
	private String title;
	private String venue_name;
	private String address;
	/**
	 * min_price and max_price are separate strings; the bean does not check that min is at most
	 * max, and comparing them as text would put "80" above "120".
	 */
	private String min_price;
	private String max_price;
	private String play_at;
	private String total_paid;
	private String sell_type;

	public String getAddress() {
		return address;
	}

	public String getCover() {
		return cover;
	}

	public String getMax_price() {
		return max_price;
	}

	public String getMin_price() {
		return min_price;
	}

	public String getPlay_at() {
		return play_at;
	}

	public String getSell_type() {
		return sell_type;
	}

	public String getTicket_id() {
		return ticket_id;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_paid() {
		return total_paid;
	}

	public String getVenue_name() {
		return venue_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public void setPlay_at(String play_at) {
		this.play_at = play_at;
	}

	public void setSell_type(String sell_type) {
		this.sell_type = sell_type;
	}

	public void setTicket_id(String ticket_id) {
		this.ticket_id = ticket_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_paid(String total_paid) {
		this.total_paid = total_paid;
	}

	public void setVenue_name(String venue_name) {
		this.venue_name = venue_name;
	}

}
