/*
 * Holds a list of Goods entries with a status, an error message and two count strings, mirroring
 * the shape of AddressInfos.
 */
package com.ixlevo.tingshuo.model.goods;

import java.util.List;

public class GoodsList {
    private String status;
    private String resMsg;
    /**
     * Both counts are strings; parse them before comparing, since text comparison orders "10"
     * before "9".
     */
    private String set_num;
    private String real_num;
    /**
     * Null until setContents runs; the list reference is shared, not copied.
     */
    private List<Goods> contents;

    public List<Goods> getContents() {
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

    public void setContents(List<Goods> contents) {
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
