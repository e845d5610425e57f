/*
 * Event carrying one int value, set at construction and read with getMsg.
 */
package com.valmeza.aiyaya.eventtype;

public class TabTopRefreshHomeEvent {


    private int mMsg;

    public TabTopRefreshHomeEvent(int msg) {
        mMsg = msg;
    }
    public int getMsg() {
        return mMsg;
    }


}
