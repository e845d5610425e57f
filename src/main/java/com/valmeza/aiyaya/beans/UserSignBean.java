/*
 * Holds one element of the sign list kept in UserSignDetailBean.Data. Each String starts as an
 * empty string and sort starts at 0, so a new instance returns no null until a setter is passed
 * one.
 */
package com.valmeza.aiyaya.beans;

public class UserSignBean {

    private String signstatus = "";
    private Integer sort = 0;
    private String signpoints = "";
    private String signdate = "";

    public String getSignpoints() {
        return signpoints;
    }

    public void setSignpoints(String signpoints) {
        this.signpoints = signpoints;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public String getSignstatus() {
        return signstatus;
    }

    public void setSignstatus(String signstatus) {
        this.signstatus = signstatus;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
