/*
 * Event built from either a message count or a message. The field the chosen constructor skips
 * keeps its default, 0 or null.
 */
package com.valmeza.aiyaya.eventtype;

public class SysMessageEvent {
    private String mMsg;
    private int msgCount=0;

    public SysMessageEvent(int msgCount) {
        this.msgCount=msgCount;

    }

    public  String getMsg(){
        return mMsg;
    }
    public SysMessageEvent(String msg) {
        mMsg = msg;

    }

    public  int getMsgCount(){
        return msgCount;
    }
}
