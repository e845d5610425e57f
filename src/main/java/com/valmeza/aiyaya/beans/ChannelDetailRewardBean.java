/*
 * Describes one entry with a user picture, nickname and id plus a goodsid string and an int num.
 */
package com.valmeza.aiyaya.beans;

public class ChannelDetailRewardBean {

    private String userpic;
    private String usernick;
    private long userid;
    private String goodsid;
    /**
     * An int that reads 0 until set; goodsid beside it is a String, so it needs parsing before any
     * numeric comparison.
     */
    private int num;

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUsernick() {
        return usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
