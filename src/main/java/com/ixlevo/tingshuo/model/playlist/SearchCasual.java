/*
 * Wraps a list of CasualUser entries with status, resMsg and size strings.
 */
package com.ixlevo.tingshuo.model.playlist;

import java.util.List;

public class SearchCasual {

	private List<CasualUser> contents;
	private String resMsg;

	/**
	 * size is text and is never compared with contents.size(), so the two can differ and either
	 * may be null.
	 */
	private String size;
	private String status;

	public List<CasualUser> getContents() {
		return contents;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getSize() {
		return size;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(List<CasualUser> contents) {
		this.contents = contents;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
