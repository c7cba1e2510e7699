/*
 * Groups a ticket's detail into one object: a TicketDetail in contents, a ConcertLocation, and
 * lists of ConcertPrices and ConcertSingers, beside the status and resMsg strings that travel with
 * them. Getters return the stored objects themselves, so a change made through one reference is
 * seen by every holder.
 */
package com.ixlevo.tingshuo.model.ticket;

import java.io.Serializable;
import java.util.List;

public class TicketDetails implements Serializable {
    private TicketDetail contents;
    private ConcertLocation location;
    private List<ConcertPrices> prices;
    private String resMsg;
    private List<ConcertSingers>  singers;
    /**
     * status is a String and is compared as text, and nothing here maps it to success or failure.
     */
    private String status;


    public TicketDetail getContents() {
        return contents;
    }

    public ConcertLocation getLocation() {
        return location;
    }

    public List<ConcertPrices> getPrices() {
        return prices;
    }

    public String getResMsg() {
        return resMsg;
    }

    public List<ConcertSingers> getSingers() {
        return singers;
    }

    public String getStatus() {
        return status;
    }

    public void setContents(TicketDetail contents) {
        this.contents = contents;
    }

    public void setLocation(ConcertLocation location) {
        this.location = location;
    }

    public void setPrices(List<ConcertPrices> prices) {
        this.prices = prices;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setSingers(List<ConcertSingers> singers) {
        this.singers = singers;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
