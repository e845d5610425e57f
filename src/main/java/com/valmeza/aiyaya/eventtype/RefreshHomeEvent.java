/*
 * Event carrying one message string, set once at construction.
 */
package com.valmeza.aiyaya.eventtype;

public class RefreshHomeEvent {
    private String mMsg;

    public RefreshHomeEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }

}
