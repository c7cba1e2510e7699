/*
 * Holds a coin balance with the usual status and resMsg strings, all plain stored values.
 */
package com.ixlevo.tingshuo.model.gift;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape; adding or
 * renaming a field makes previously serialized copies fail to read back.
 */
public class Wallets implements Serializable {
    private String coin;
    private String status;
    private String resMsg;

    public String getCoin() {
        return coin;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
