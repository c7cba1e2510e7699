/*
 * Carries status and resMsg plus user_data, which is held as a single String, so the caller must
 * parse any structure inside user_data. The class does not implement Serializable.
 */
package com.ixlevo.tingshuo.model.user;

/**
 * 返回值
 */

public class ReturnResult {
    private String status;
    private String resMsg;
    private String user_data;

    public String getUser_data() {
        return user_data;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setUser_data(String user_data) {
        this.user_data = user_data;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
