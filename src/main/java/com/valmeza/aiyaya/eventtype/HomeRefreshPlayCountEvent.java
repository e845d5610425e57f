/*
 * Event for a refreshed play count. from holds the constructor's msg argument, play_count the
 * count, and list_pos a position in a list. Each field has a setter, so all three can be changed
 * after construction.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 刷新播放次数的eventbus事件
 */

public class HomeRefreshPlayCountEvent {
    private String from;
    private int play_count;
    private int list_pos;

    public HomeRefreshPlayCountEvent(String msg, int play_count, int list_pos) {
        this.from=msg;
        this.play_count=play_count;
        this.list_pos=list_pos;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getList_pos() {
        return list_pos;
    }

    public void setList_pos(int list_pos) {
        this.list_pos = list_pos;
    }
}
