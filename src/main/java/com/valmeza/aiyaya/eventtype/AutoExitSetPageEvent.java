/*
 * Event with the same shape as the auto-exit event: a tag, a message and a long time value, fixed
 * at construction and read through getters.
 */
package com.valmeza.aiyaya.eventtype;

public class AutoExitSetPageEvent {

    private String mTag;
    private String mMsg; //订阅内容
    private long mTime;

    public AutoExitSetPageEvent(String tag, String msg,long time) {
        mTag = tag;
        mMsg = msg;
        mTime=time;
    }

    public String getTag() {
        return mTag;
    }

    public String getMsg() {
        return mMsg;
    }
    public long getTime(){
        return mTime;
    }
}
