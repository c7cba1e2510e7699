/*
 * Wraps a list of Dynamic entries with status and resMsg strings; the list is stored by reference
 * and stays null until setFeeds is called.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.util.List;

public class PlayListDynamic {
	private List<Dynamic> feeds;
	private String resMsg;

	private String status;

	public List<Dynamic> getFeeds() {
		return feeds;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setFeeds(List<Dynamic> feeds) {
		this.feeds = feeds;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
