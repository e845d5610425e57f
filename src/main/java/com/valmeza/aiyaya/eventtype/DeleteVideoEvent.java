/*
 * Event carrying a message and a video id from the constructor. historyid and mVideoOwnerId are
 * never assigned here, so their getters return 0.
 */
package com.valmeza.aiyaya.eventtype;

public class DeleteVideoEvent {
    private String mMsg;

    private int videoid;

    public int getHistoryid() {
        return historyid;
    }
    private int historyid;


    public int getmVideoOwnerId() {
        return mVideoOwnerId;
    }

    private int mVideoOwnerId;

    public DeleteVideoEvent(String msg,int videoid) {
        mMsg = msg;

        this.videoid = videoid;

    }

    public  String getMsg(){
        return mMsg;
    }


    public int getVideoid() {
        return videoid;
    }
}
