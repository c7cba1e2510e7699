/*
 * Wraps a single GoodsDetail together with a status and an error message.
 */
package com.ixlevo.tingshuo.model.goods;

public class GoodsDetails {
    private String status;
    private String resMsg;
    /**
     * Null until setGoods runs, so check status or null before reading the detail's fields.
     */
    private GoodsDetail goods;

    public GoodsDetail getGoods() {
        return goods;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setGoods(GoodsDetail goods) {
        this.goods = goods;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
