/*
 * Event with a tag, a message and a long time value, all fixed at construction and read through
 * getters.
 */
package com.valmeza.aiyaya.eventtype;

public class VideoDetailsEvent {

    private String mTag;
    private String mMsg; //订阅内容
    private long mTime;

    public VideoDetailsEvent(String tag, String msg, long time) {
        mTag = tag;
        mMsg = msg;
        mTime = time;
    }

    public String getTag() {
        return mTag;
    }

    public String getMsg() {
        return mMsg;
    }

    public long getTime() {
        return mTime;
    }
}
