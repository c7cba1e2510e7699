package com.ixlevo.tingshuo.model.ticket;

/**
 * What an order bought: its name, description, count and price.
 */
public class GoodsData {
	/**
	 * quantity and money are text; parse them before doing arithmetic.
	 */
	private String subject;
	private String body;
	private String quantity;
	private String money;

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getMoney() {
		return money;
	}
}
