/*
 * Carries a user's sign status, points and count as three Strings. Implementing Serializable lets
 * instances go through Java object serialization, which all three String fields support.
 */
package com.valmeza.aiyaya.beans;

import java.io.Serializable;

public class UserSignInfoBean implements Serializable {

    private String signstatus;
    //积分
    private String signpoints;
    private String signcount;

    public String getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(String signstatus) {
        this.signstatus = signstatus;
    }

    public String getSignpoints() {
        return signpoints;
    }

    public void setSignpoints(String signpoints) {
        this.signpoints = signpoints;
    }

    public String getSigncount() {
        return signcount;
    }

    public void setSigncount(String signcount) {
        this.signcount = signcount;
    }
}
