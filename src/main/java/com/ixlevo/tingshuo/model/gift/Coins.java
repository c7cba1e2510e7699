/*
 * Wraps a response of a status code, an error message and a list of Coin entries. Per the field
 * notes, resMsg is only meaningful when status is not "1".
 */
package com.ixlevo.tingshuo.model.gift;

import java.util.List;

public class Coins {
    private String status;//	1是请求成功，否则则返回其他code和对应的resMsg
    private String resMsg;//	请求失败时返回错误提示信息（status 不是1的时候）
    /**
     * Null until setContents runs; the list reference is stored and returned as is, so the caller
     * and this object share the same list.
     */
    private List<Coin> contents;

    public List<Coin> getContents() {
        return contents;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setContents(List<Coin> contents) {
        this.contents = contents;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
