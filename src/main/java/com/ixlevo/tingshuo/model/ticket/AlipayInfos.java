/*
 * Response wrapper pairing a status and message with one AlipayInfo, which stays null until set.
 */
package com.ixlevo.tingshuo.model.ticket;

/**
 * 支付宝配置信息
 * 
 */
public class AlipayInfos {
	private String status;
	private String resMsg;
	private AlipayInfo info;

	public AlipayInfo getInfo() {
		return info;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public void setInfo(AlipayInfo info) {
		this.info = info;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
