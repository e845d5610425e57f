/*
 * Event with one int field that nothing here sets, so getMsg returns 0.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：点击TabBottom刷新的
 * EventBus事件类型
 */

public class TabBottmoRefreshHomeEvent {

    private int mMsg;
    public int getMsg() {
        return mMsg;
    }

}
