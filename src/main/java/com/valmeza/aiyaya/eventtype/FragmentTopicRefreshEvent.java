package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：发送EventBus广播 刷新 话题Fragment界面
 */

public class FragmentTopicRefreshEvent {

    /**
     * Posted as a refresh signal. Subscribers match on the event type.
     */
    private int mMsg;

    public int getMsg() {
        return mMsg;
    }
}
