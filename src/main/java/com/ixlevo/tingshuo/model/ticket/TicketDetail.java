/*
 * Carries the descriptive fields of one ticket listing (title, cover, venue, sponsor, sale notes,
 * paid total and id), each a String with a plain getter and setter. TicketDetails holds one
 * instance as its contents, next to the location, price and singer lists. No field has a default,
 * so each getter returns null until its setter has run.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;

public class TicketDetail implements Serializable {

    private String title;
    private String cover;
    private String address;
    private String play_at;
    /**
     * content is stored and returned exactly as given, and no length or markup rule is enforced
     * here.
     */
    private String content;
    private String venue_name;
    private String sponsor;
    private String sell_type;
    private String sell_note;
    /**
     * total_paid is text, not a number, so arithmetic needs a parse first, and a null or empty
     * value must be handled before that parse.
     */
    private String total_paid;
    private String ticket_id;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getPlay_at() {
        return play_at;
    }

    public String getSell_note() {
        return sell_note;
    }

    public String getSell_type() {
        return sell_type;
    }

    public String getSponsor() {
        return sponsor;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setPlay_at(String play_at) {
        this.play_at = play_at;
    }


    public void setSell_note(String sell_note) {
        this.sell_note = sell_note;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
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
