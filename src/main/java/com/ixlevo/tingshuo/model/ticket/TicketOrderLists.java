/*
 * Holds one page of ticket orders: the TicketOrders list in contents, plus paging values and the
 * status and resMsg strings. Each TicketOrders in turn carries a TicketData, so a page, its orders
 * and their tickets form a three-level chain.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;
import java.util.List;

public class TicketOrderLists implements Serializable {

    /**
     * contents stays null until set, so an unset list and an empty page are different values here.
     */
    private List<TicketOrders> contents;
    /**
     * Paging values are strings, so parse them before comparing, since as text "10" sorts before
     * "3".
     */
    private String index_page;
    private String real_num;
    private String resMsg;
    private String set_num;
    private String status;
    private String total_page;

    public List<TicketOrders> getContents() {
        return contents;
    }

    public String getIndex_page() {
        return index_page;
    }

    public String getReal_num() {
        return real_num;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getSet_num() {
        return set_num;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setContents(List<TicketOrders> contents) {
        this.contents = contents;
    }

    public void setIndex_page(String index_page) {
        this.index_page = index_page;
    }

    public void setReal_num(String real_num) {
        this.real_num = real_num;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setSet_num(String set_num) {
        this.set_num = set_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }
}
