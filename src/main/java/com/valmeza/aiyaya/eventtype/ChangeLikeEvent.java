/*
 * Event for a change in like state, carrying a message and two ints, flag and type, all fixed at
 * construction and read through getters.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：点赞状态变化的 EventBus事件类型
 */

public class ChangeLikeEvent {
    private String mMsg;

    private int flag;
    private int type;

    public ChangeLikeEvent(String msg, int flag, int type) {
        mMsg = msg;

        this.flag = flag;

        this.type = type;

    }

    public String getMsg() {
        return mMsg;
    }

    public int getFlag() {

        return flag;
    }

    public int getType() {
        return type;
    }
}
