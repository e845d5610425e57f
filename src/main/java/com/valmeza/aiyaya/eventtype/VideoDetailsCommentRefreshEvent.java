package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：发送EventBus广播 刷新 视频详情页面的视频评论列表
 */

public class VideoDetailsCommentRefreshEvent {

    /**
     * Posted as a refresh signal. Subscribers match on the event type.
     */
    private int mMsg;

    public int getMsg() {
        return mMsg;
    }
}
