/*
 * Holds a ticket's cover link, int id and title as Feed's ticket payload; an unset id reads as 0
 * and unset strings as null.
 */
package com.ixlevo.tingshuo.model.feeds;

import java.io.Serializable;

public class TicketData implements Serializable {

	private String cover;
	private int ticket_id;
	private String title;

	public String getCover() {
		return cover;
	}

	public int getTicket_id() {
		return ticket_id;
	}

	public String getTitle() {
		return title;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setTicket_id(int ticket_id) {
		this.ticket_id = ticket_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
