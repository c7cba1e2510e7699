/*
 * Wraps a status string and a resMsg string with a list of Notices; all three are null until set,
 * and the list is kept and returned as the same reference, not copied.
 */
package com.ixlevo.tingshuo.model.message;

import java.util.List;

public class NoticeList {
    private List<Notices> notices;
    private String resMsg;
    private String status;

    public List<Notices> getNotices() {
        return this.notices;
    }

    public String getResMsg() {
        return this.resMsg;
    }

    public String getStatus() {
        return this.status;
    }

    public void setNotices(List<Notices> notices) {
        this.notices = notices;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
