/*
 * Event whose int field is never set here, so getMsg returns 0.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：刷新视频排行榜的界面中榜单列表
 */

public class VideoSortRefreshEvent {
    private int mMsg;

    public int getMsg() {
        return mMsg;
    }
}
