/*
 * Carries a status and resMsg pair with huanxin_username and huanxin_psw strings, which User also
 * holds under the same names. It does not implement Serializable, and every field stays null until
 * set.
 */
package com.ixlevo.tingshuo.model.user;

public class ChatMonitorReturn {

    private String huanxin_psw;
    private String huanxin_username;
    private String resMsg;
    private String status;

    public String getHuanxin_psw() {
        return huanxin_psw;
    }

    public String getHuanxin_username() {
        return huanxin_username;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setHuanxin_psw(String huanxin_psw) {
        this.huanxin_psw = huanxin_psw;
    }

    public void setHuanxin_username(String huanxin_username) {
        this.huanxin_username = huanxin_username;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
