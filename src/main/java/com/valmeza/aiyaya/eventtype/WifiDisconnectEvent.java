/*
 * Event with an int field that nothing here assigns, so getMsg returns 0.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：wifi断开 eventbus类型
 */

public class WifiDisconnectEvent {


    private int mMsg;

    public int getMsg() {
        return mMsg;
    }

}
