/*
 * Holds a status, an error message and a coin amount, all as strings. It has the same
 * status/resMsg pair that Coins and UserGifts use, with a single value in place of a list.
 */
package com.ixlevo.tingshuo.model.gift;

public class GiveGiftReturn {
    private String status;
    private String resMsg;
    /**
     * Text, not a number, so any arithmetic on it needs parsing first and a null check when it is
     * unset.
     */
    private String coin;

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
