/*
 * Response wrapper holding a status, message and one Singer, which is null until set.
 */
package com.ixlevo.tingshuo.model.ticket;

public class Singers {
	private String status;
	private String resMsg;
	private Singer contents;

	public Singer getContents() {
		return contents;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(Singer contents) {
		this.contents = contents;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
