/*
 * Holds one ticket's display data as plain fields, each with a getter and a setter, and
 * TicketOrders reaches it through getTicket_data. Every value except tcodes is a String, so times,
 * amounts and flags such as is_play_end stay as text and callers parse them. Java serialization of
 * an instance succeeds only if the tcodes list and each TCodes in it are serializable too.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;
import java.util.List;

public class TicketData implements Serializable {

    private String address;
    private String cover;
    private String is_play_end;
    /**
     * play_at is raw text and nothing here checks its format, so parsing it and ordering by time
     * are left to the caller.
     */
    private String play_at;
    private String sell_type;
    private String singer_names;
    private String ticket_id;
    /**
     * Every field starts null. tcodes stays null, not empty, until setTcodes runs, so a caller
     * must check for null before iterating it.
     */
    private List<TCodes> tcodes;
    private String tcodes_expired_at;
    private String title;
    private String total_paid;
    private String venue_name;


    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    public String getIs_play_end() {
        return is_play_end;
    }

    public String getPlay_at() {
        return play_at;
    }

    public String getSell_type() {
        return sell_type;
    }

    public String getSinger_names() {
        return singer_names;
    }

    /**
     * Returns the same list object that setTcodes stored, not a copy, so a change made through
     * either reference shows in both.
     */
    public List<TCodes> getTcodes() {
        return tcodes;
    }

    public String getTcodes_expired_at() {
        return tcodes_expired_at;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_paid() {
        return total_paid;
    }

    public String getVenue_name() {
        return venue_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIs_play_end(String is_play_end) {
        this.is_play_end = is_play_end;
    }

    public void setPlay_at(String play_at) {
        this.play_at = play_at;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public void setSinger_names(String singer_names) {
        this.singer_names = singer_names;
    }

    public void setTcodes(List<TCodes> tcodes) {
        this.tcodes = tcodes;
    }

    public void setTcodes_expired_at(String tcodes_expired_at) {
        this.tcodes_expired_at = tcodes_expired_at;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_paid(String total_paid) {
        this.total_paid = total_paid;
    }

    public void setVenue_name(String venue_name) {
        this.venue_name = venue_name;
    }
}
