/*
 * Event for a deleted collected video, carrying a message and a history id, both fixed at
 * construction and read through getters.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：删除视频后刷新视频数量和列表的 EventBus事件类型
 */

public class DeleteVideoCollectEvent {
    private String mMsg;
    private int historyid;

    public DeleteVideoCollectEvent(String msg, int historyid) {
        mMsg = msg;
        this.historyid = historyid;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getHistoryid() {
        return historyid;
    }

}
