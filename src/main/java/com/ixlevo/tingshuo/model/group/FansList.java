/*
 * Wraps a status string and a resMsg string with a list of Fans; all three are null until set, and
 * the list is kept and returned as the same reference, not copied.
 */
package com.ixlevo.tingshuo.model.group;

import java.util.List;

public class FansList {
    private List<Fans> fans;
    private String resMsg;
    private String status;

    public List<Fans> getFans() {
        return this.fans;
    }

    public String getResMsg() {
        return this.resMsg;
    }

    public String getStatus() {
        return this.status;
    }

    public void setFans(List<Fans> fans) {
        this.fans = fans;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
