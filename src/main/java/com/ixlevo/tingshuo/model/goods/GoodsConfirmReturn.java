/*
 * Holds a status, an error message and a receipt flag, all as strings.
 */
package com.ixlevo.tingshuo.model.goods;

public class GoodsConfirmReturn {
    private String status;
    private String resMsg;
    /**
     * Compare it as "1".equals(getReceived_status()), which yields false rather than throwing when
     * the value is null.
     */
    private String received_status;//更新后的签收状态， 0 为未签收，1 为已签收

    public String getReceived_status() {
        return received_status;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setReceived_status(String received_status) {
        this.received_status = received_status;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
