/*
 * Event carrying one message string, set at construction and read with getMsg.
 */
package com.valmeza.aiyaya.eventtype;

public class VotEvent {

    private String mMsg;

    public VotEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
