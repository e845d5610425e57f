/*
 * Event carrying a message and a video URL from the constructor. historyid and mVideoOwnerId are
 * never assigned here, so their getters return 0.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 功    能：保存视频到相册的功能 的 EventBus事件类型
 */

public class SaveVideoToAlbumEvent {
    private String mMsg;
    private int historyid;
    private String videoUrl;

    public SaveVideoToAlbumEvent(String msg, String videoUrl) {
        mMsg = msg;
        this.videoUrl = videoUrl;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getHistoryid() {
        return historyid;
    }

    public int getmVideoOwnerId() {
        return mVideoOwnerId;
    }

    private int mVideoOwnerId;
}
