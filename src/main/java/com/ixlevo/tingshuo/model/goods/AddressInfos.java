/*
 * Holds a list of AddressInfo entries with a status, an error message and two counts. The counts
 * say how many addresses may be stored and how many already are. Everything except the list is a
 * string.
 */
package com.ixlevo.tingshuo.model.goods;

import java.util.List;

public class AddressInfos {
    private String status;
    private String resMsg;
    /**
     * Both counts are strings, so a check of whether the limit is reached must parse them, e.g.
     * real_num "5" and set_num "5" gives 5 >= 5, meaning no room left.
     */
    private String set_num;	//存储的最大地址个数
    private String real_num;	//已经存储的地址个数
    /**
     * Null until setContents runs; the list is shared with whoever passed it in.
     */
    private List<AddressInfo> contents;

    public List<AddressInfo> getContents() {
        return contents;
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

    public void setContents(List<AddressInfo> contents) {
        this.contents = contents;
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
}
