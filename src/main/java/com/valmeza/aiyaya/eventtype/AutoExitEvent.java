/*
 * Event with a tag, a message and a long time value, all set once in the constructor and read
 * through getters.
 */
package com.valmeza.aiyaya.eventtype;

public class AutoExitEvent  {

    private String mTag;
    private String mMsg; //订阅内容
    private long mTime;

    public AutoExitEvent(String tag, String msg,long time) {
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
