/*
 * Response wrapper holding a status, message and one OrderDetail, which is null until set.
 */
package com.ixlevo.tingshuo.model.ticket;

public class OrderDetails {
	private String status;
	private String resMsg;
	private OrderDetail contents;

	public OrderDetail getContents() {
		return contents;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setContents(OrderDetail contents) {
		this.contents = contents;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
