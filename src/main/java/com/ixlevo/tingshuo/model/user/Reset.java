/*
 * Carries a status and resMsg pair plus a password string, each with a plain accessor. Because the
 * class is Serializable, Java serialization writes the password along with the other fields.
 */
package com.ixlevo.tingshuo.model.user;

import java.io.Serializable;

public class Reset implements Serializable {

    private String password;
    private String resMsg;
    private String status;

    public String getPassword() {
        return password;
    }

    public String getResMsg() {
        return resMsg;
    }

    public String getStatus() {
        return status;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
