package com.valmeza.aiyaya.base;

import com.valmeza.aiyaya.beans.Entity;

/**
 * Package-private data bean for a channel message. Setters store values without checks.
 */
class ChannelMessageBean extends Entity {

    /**
     * Fields keep Java defaults (0 or null) until set.
     */
    private int id;
    /**
     * sender is a long, unlike the int id and cid.
     */
    private long sender;
    private String sendusernick;
    private String sendpic;
    private String mstatus;
    private int cid;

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

    public String getSendusernick() {
        return sendusernick;
    }

    public void setSendusernick(String sendusernick) {
        this.sendusernick = sendusernick;
    }

    public String getSendpic() {
        return sendpic;
    }

    public void setSendpic(String sendpic) {
        this.sendpic = sendpic;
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
}
