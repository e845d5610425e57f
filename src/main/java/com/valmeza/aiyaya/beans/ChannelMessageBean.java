/*
 * Holds one channel message's fields as an Entity subclass, read and written only through paired
 * getters and setters.
 */
package com.valmeza.aiyaya.beans;

import com.valmeza.aiyaya.beans.Entity;

/**
 * Data bean for a channel message. Setters store values without checks.
 */
public class ChannelMessageBean extends Entity {

    /**
     * id and cid are int while sender is a long, so only sender can hold values beyond the int
     * range.
     */
    private int id;
    private long sender;
    /**
     * Nickname, picture and status are plain strings; a setter given null stores null, and the
     * getter returns it.
     */
    private String sendernick;
    private String senderpic;
    private String mstatus;
    private int cid;
    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSender() {
        return sender;
    }

    public void setSender(long sender) {
        this.sender = sender;
    }

    public String getSendernick() {
        return sendernick;
    }

    public void setSendernick(String sendernick) {
        this.sendernick = sendernick;
    }

    public String getSenderpic() {
        return senderpic;
    }

    public void setSenderpic(String senderpic) {
        this.senderpic = senderpic;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
