/*
 * Event carrying one message string, set at construction and read with getMsg.
 */
package com.valmeza.aiyaya.eventtype;

public class FZQEvent {
    private String mMsg;

    public FZQEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
