/*
 * Holds one page of Ticket objects with status, resMsg and page strings, the same shape as
 * TicketOrderLists. It uses an ArrayList and does not implement Serializable, so Java
 * serialization refuses it.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.util.ArrayList;

public class Tickets {

    private String status;
    /**
     * Typed as ArrayList, so setContents accepts only that class and not any List.
     */
    private ArrayList<Ticket> contents;
    private String index_page;
    private String total_page;
    private String resMsg;

    public ArrayList<Ticket> getContents() {
        return contents;
    }

    public String getIndex_page() {
        return index_page;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal_page() {
        return total_page;
    }

    public void setContents(ArrayList<Ticket> contents) {
        this.contents = contents;
    }

    public void setIndex_page(String index_page) {
        this.index_page = index_page;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_page(String total_page) {
        this.total_page = total_page;
    }
}
