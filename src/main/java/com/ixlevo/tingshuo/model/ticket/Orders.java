/*
 * Serializable order result that carries both order data and the response status and message in
 * one flat object. Every field is a String, so money and quantity must be parsed before any
 * arithmetic.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

/**
 * 订单返回值
 * 
 */
public class Orders implements Serializable {
	private String order_sn;
	private String paid_status;
	private String order_status;
	private String price_id;
	private String resMsg;
	private String status;
	/**
	 * body and subject are stored as given, with no length or content checks.
	 */
	private String body;
	private String subject;
	/**
	 * money and quantity are text; for example "2" and "540.00" must be parsed before multiplying,
	 * and concatenating them as strings gives "2540.00" instead.
	 */
	private String money;
	private String quantity;

	public String getBody() {
		return body;
	}

	public String getMoney() {
		return money;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getPaid_status() {
		return paid_status;
	}

	public String getPrice_id() {
		return price_id;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getStatus() {
		return status;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setPaid_status(String paid_status) {
		this.paid_status = paid_status;
	}

	public void setPrice_id(String price_id) {
		this.price_id = price_id;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
