/*
 * Event carrying one message string, set once at construction and read with getMsg.
 */
package com.valmeza.aiyaya.eventtype;

public class ChangePageEvent {
    private String mMsg;

    public ChangePageEvent(String msg) {
        mMsg = msg;
    }

    public  String getMsg(){
        return mMsg;
    }
}
