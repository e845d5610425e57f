/*
 * Holds one system message entry as five String fields (read flag, id, time, title and text), each
 * with a plain getter and setter. Nothing is validated or converted, so every field stays null
 * until set, including the read flag, which is text rather than a boolean.
 */
package com.valmeza.aiyaya.beans;

public class SysMsgItemBean {

    private String isread;
    private String msgid;
    private String msgtime;
    private String msgtitle;
    private String readtext;

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public String getReadtext() {
        return readtext;
    }

    public void setReadtext(String readtext) {
        this.readtext = readtext;
    }
}
