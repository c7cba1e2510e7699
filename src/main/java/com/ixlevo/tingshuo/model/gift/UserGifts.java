/*
 * Holds one page of UserGift entries along with a status, an error message and the paging pair
 * index_page/total_page. All of these are strings.
 */
package com.ixlevo.tingshuo.model.gift;

import java.util.List;

public class UserGifts {
    private String status;	//1是请求成功，否则则返回其他code和对应的resMsg
    /**
     * Compare page numbers after parsing, not as text: as strings, "10" sorts before "9", so a
     * text comparison would misjudge the last page.
     */
    private String total_page;	//总页数
    private String resMsg;	//请求失败时返回错误提示信息（status 不是1的时候）
    private String index_page;	//当前页
    /**
     * Null until setContents runs; the stored list is the caller's own reference, not a copy.
     */
    private List<UserGift> contents;

    public List<UserGift> getContents() {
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

    public void setContents(List<UserGift> contents) {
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
