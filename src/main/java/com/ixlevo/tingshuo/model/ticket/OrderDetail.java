/*
 * Full order record combining identifiers, status and time fields with nested TicketData,
 * GoodsData, AddressInfo and Goods objects and delivery details. Every scalar is a String, so
 * times, statuses and payment values need parsing before comparison or logic.
 */
package com.ixlevo.tingshuo.model.ticket;

import com.ixlevo.tingshuo.model.goods.AddressInfo;
import com.ixlevo.tingshuo.model.goods.Goods;

/**
 * 订单详情
 * 
 */
public class OrderDetail {

	/**
	 * order_sn and order_id are kept as two separate identifiers; neither is derived from the
	 * other.
	 */
	private String order_sn;
	private String order_id;
	private String created_at;
	/**
	 * paid_status and order_status are independent strings; the bean does not keep them consistent
	 * with each other or with paid_at.
	 */
	private String paid_status;
	private String order_type;
	private String order_status;
	private String transaction_sn;
	/**
	 * ticket_data and goods_data are separate nested objects; either may be null, so read
	 * order_type or check for null before using one.
	 */
	private TicketData ticket_data;
	private GoodsData goods_data;
	/**
	 * paid_end_at and paid_at are raw time text; comparing them as strings is only reliable when
	 * both share one fixed-width format.
	 */
	private String paid_end_at;
	private String paid_at;
	/**
	 * Delivery fields; express_name and express_no are stored apart and may be null until set.
	 */
	private String express_name;
	private AddressInfo address_info;
	private Goods goods_info;
	private String express_no;

	public AddressInfo getAddress_info() {
		return address_info;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getExpress_name() {
		return express_name;
	}

	public String getExpress_no() {
		return express_no;
	}

	public GoodsData getGoods_data() {
		return goods_data;
	}

	public Goods getGoods_info() {
		return goods_info;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_type() {
		return order_type;
	}

	public String getPaid_at() {
		return paid_at;
	}

	public String getPaid_end_at() {
		return paid_end_at;
	}

	public String getPaid_status() {
		return paid_status;
	}

	public TicketData getTicket_data() {
		return ticket_data;
	}

	public String getTransaction_sn() {
		return transaction_sn;
	}

	public void setAddress_info(AddressInfo address_info) {
		this.address_info = address_info;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setExpress_name(String express_name) {
		this.express_name = express_name;
	}

	public void setExpress_no(String express_no) {
		this.express_no = express_no;
	}

	public void setGoods_data(GoodsData goods_data) {
		this.goods_data = goods_data;
	}

	public void setGoods_info(Goods goods_info) {
		this.goods_info = goods_info;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setPaid_at(String paid_at) {
		this.paid_at = paid_at;
	}

	public void setPaid_end_at(String paid_end_at) {
		this.paid_end_at = paid_end_at;
	}

	public void setPaid_status(String paid_status) {
		this.paid_status = paid_status;
	}

	public void setTicket_data(TicketData ticket_data) {
		this.ticket_data = ticket_data;
	}

	public void setTransaction_sn(String transaction_sn) {
		this.transaction_sn = transaction_sn;
	}

}
