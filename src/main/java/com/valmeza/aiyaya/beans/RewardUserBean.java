/*
 * Holds one reward entry, with money, updownflag, usernick and userpic as Strings and rownum,
 * userid and usertype as ints, each with a plain getter and setter.
 */
package com.valmeza.aiyaya.beans;

public class RewardUserBean {

    private String money;
    /**
     * Int fields default to 0, so an unset rownum reads as 0.
     */
    private int rownum;
    /**
     * A String whose values this class does not interpret; RewardListBean's InfoBean has no such
     * field.
     */
    private String updownflag;
    private int userid;
    private String usernick;
    private String userpic;
    private int usertype;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public String getUpdownflag() {
        return updownflag;
    }

    public void setUpdownflag(String updownflag) {
        this.updownflag = updownflag;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }
}
