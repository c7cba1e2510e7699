/*
 * Describes one order: ids and serial text, separate status strings for order, payment and
 * receipt, a Goods object in goods_info and a TicketData in ticket_data. TicketOrderLists keeps a
 * list of these, so code that walks a page reaches each ticket through getTicket_data. Both nested
 * objects are held by reference, and Java serialization of an order writes them too, which
 * succeeds only if Goods and the ticket's nested values are serializable as well.
 */
package com.ixlevo.tingshuo.model.ticket;

import com.ixlevo.tingshuo.model.goods.Goods;

import java.io.Serializable;

public class TicketOrders implements Serializable {
    private String created_user_id;
    private Goods goods_info;
    private String order_id;
    private String order_sn;
    private String order_status;
    private String order_type;
    /**
     * The order, paid and received statuses are independent strings, and nothing here ties one to
     * another or checks that they agree.
     */
    private String paid_status;
    private String received_status;
    private TicketData ticket_data;

    public String getCreated_user_id() {
        return created_user_id;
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

    public String getPaid_status() {
        return paid_status;
    }

    public String getReceived_status() {
        return received_status;
    }

    public TicketData getTicket_data() {
        return ticket_data;
    }

    public void setCreated_user_id(String created_user_id) {
        this.created_user_id = created_user_id;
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

    public void setPaid_status(String paid_status) {
        this.paid_status = paid_status;
    }

    public void setReceived_status(String received_status) {
        this.received_status = received_status;
    }

    public void setTicket_data(TicketData ticket_data) {
        this.ticket_data = ticket_data;
    }
}
